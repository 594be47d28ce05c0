/*
 * Evaluation screen that shows a titled page with the right-hand title action hidden. Its only
 * interaction is the back button, and it builds its own presenter through the MVP base class.
 */
package com.example.administrator.xiayidan_rider.feature.evaluate.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.evaluate.MyevaluateContracter;
import com.example.administrator.xiayidan_rider.feature.evaluate.MyevaluatePresenter;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;

public class MyevaluateActivity extends MvpActivity<MyevaluatePresenter> implements MyevaluateContracter.View {
  @BindView(R.id.title_name)
  TextView titlename;
  @BindView(R.id.title_right)
  TextView titleright;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_myevaluate);
    // titlename and titleright must already be bound when setContentView returns, because they are
    // used straight after it.
    titlename.setText("我的评价");
    titleright.setVisibility(View.GONE);
  }

  /**
   * Only title_back is wired, so the id check always passes; other ids would need adding to both
   * the annotation and the branch.
   */
  @OnClick({ R.id.title_back })
  public void onclcik(View view) {
    int id = view.getId();
    if (id == R.id.title_back) {
      onBackPressed();
    }
  }

  /**
   * MvpActivity calls this to obtain its presenter, and passing this makes the activity the
   * presenter's view.
   */
  @Override
  protected MyevaluatePresenter createPresenter() {
    return new MyevaluatePresenter(this);
  }
}
