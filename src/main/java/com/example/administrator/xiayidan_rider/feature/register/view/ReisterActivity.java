/*
 * Runs the rider sign-up screen, collecting a phone number, a password, an SMS code, a company
 * picked from server search results, a rider-type toggle and an agreement checkbox. Network calls
 * go through the presenter, and results come back on the ReisterContract.View callbacks at the
 * bottom. For the company, the search box or search button calls doSearch, then findErrand, then
 * findErrandSuccess, which refills arrayList for the adapter; tapping a row sets companyId and
 * closes the panel. The code button goes through sendMessage and sendMsgCode, and
 * sendMsgCodeSuccess starts the countdown. submit validates locally and opens
 * CertificationActivity without calling the presenter.
 */
package com.example.administrator.xiayidan_rider.feature.register.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.adapter.Adapter_Company_Select;
import com.example.administrator.xiayidan_rider.feature.login.view.Activity_WebView;
import com.example.administrator.xiayidan_rider.feature.register.ReisterContract;
import com.example.administrator.xiayidan_rider.feature.register.ReisterPresenter;
import com.example.administrator.xiayidan_rider.feature.register.model.CompanyModel;
import com.example.administrator.xiayidan_rider.feature.register.model.UploadFilePath;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.weidge.CodeCountDownTimer;
import com.maitianer.kisstools.utils.CommonUtil;
import com.maitianer.kisstools.utils.DeviceUtil;
import com.maitianer.kisstools.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class ReisterActivity extends MvpActivity<ReisterPresenter> implements ReisterContract.View {
    @BindView(R.id.title_back)
    LinearLayout titleback;

    @BindView(R.id.title_name)
    TextView titlename;

    @BindView(R.id.title_right)
    TextView titleright;

    @BindView(R.id.edit_mobil_phone)
    EditText edit_mobilphone;

    @BindView(R.id.edit_password)
    EditText editpassword;

    @BindView(R.id.edit_code)
    EditText editcode;

    @BindView(R.id.btn_get_code)
    TextView btn_get_code;

    /**
     * Shows the name of the picked company; tapping it opens the search panel, and its text is
     * never read by submit.
     */
    @BindView(R.id.edit_companyName)
    TextView editcompanyName;

    @BindView(R.id.ll_sure_xieyi_image)
    ImageView  ll_sure_xieyiimage;

    /**
     * Search panel holding the keyword box and result list; shown by tapping the company field,
     * hidden by view_dissmiss or by picking a row with a valid id.
     */
    @BindView(R.id.linerlayout_group)
    LinearLayout linerlayoutgroup;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.select_imageview)
    ImageView selectimageview;

    @BindView(R.id.edittext_input_search)
    EditText edittext_inputsearch;

    /**
     * Starts true in onCreate, so the first tap on the agreement row turns it off.
     */
    private boolean agreeXieYi;
    private FragmentManager fm;
    private FragmentTransaction ft;

    /**
     * Same instance the adapter was built with, so it is only cleared and refilled in place, each
     * time followed by notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<CompanyModel.Company> arrayList;
    private Adapter_Company_Select adapter;

    /**
     * Set only by tapping a list row whose id is non-empty. submit stops while it is empty, so
     * typing into the company field cannot satisfy that step.
     */
    private String companyId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reister);
        titlename.setText("注册骑手账户");
        titleright.setVisibility(View.GONE);
        agreeXieYi = true;

        arrayList = new ArrayList<>();
        adapter = new Adapter_Company_Select(arrayList,mActivity);
        listview.setAdapter(adapter);
    }

    /**
     * Editor-action path for the keyword box; runs the same empty check and search as the
     * text_dosearch button.
     */
    @OnEditorAction(R.id.edittext_input_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //判断是否是“DONE”键
        if(v.getId() == R.id.edittext_input_search && actionId == EditorInfo.IME_ACTION_DONE) {
            DeviceUtil.hideKeyboard(edittext_inputsearch);
            String search = edittext_inputsearch.getText().toString();
            //判断输入框内容是否为空，如果为空，弹出提示信息；反之，进行搜索。
            if (search.length() > 0) {
                doSearch(search);
            } else {
                toastShow("请输入搜索关键字");
            }
        }
        // False leaves the action unconsumed, so the editor's default handling still runs after
        // the search starts.
        return false;
    }

    @OnClick({R.id.title_back, R.id.submit, R.id.btn_get_code,R.id.ll_sure_xieyi,R.id.read_xiayi,R.id.select_linear,R.id.view_dissmiss,R.id.parent_layout,R.id.edit_companyName,R.id.text_dosearch})
    public void getcode(View view) {
        // Single click handler for ten view ids; the binding class routes each of them here.
        switch (view.getId()) {
            case R.id.text_dosearch://搜索
                DeviceUtil.hideKeyboard(edittext_inputsearch);
                String search = edittext_inputsearch.getText().toString();
                //判断输入框内容是否为空，如果为空，弹出提示信息；反之，进行搜索。
                if (search.length() > 0) {
                    doSearch(search);
                } else {
                    toastShow("请输入搜索关键字");
                }
                break;
            case R.id.parent_layout:
                hideInput();
                break;

            case R.id.view_dissmiss:
                DeviceUtil.hideKeyboard(edittext_inputsearch);
                linerlayoutgroup.setVisibility(View.GONE);
                break;
            case R.id.edit_companyName:
                hideInput();
                // Old results are dropped each time the panel reopens, but companyId and the shown
                // name stay until another valid row is tapped.
                if (arrayList.size()>0){
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                }
                linerlayoutgroup.setVisibility(View.VISIBLE);
                break;
            case R.id.read_xiayi://阅读协议
                Intent intent = new Intent(ReisterActivity.this, Activity_WebView.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("url", "http://www.delivery.example/update.html");
                mBundle.putString("title", "速达配送协议");
                intent.putExtras(mBundle);
                startActivity(intent);
                break;

            case R.id.ll_sure_xieyi://同意协议
                // The pressed image marks the agreed state. Flag and image must change together
                // because submit reads only the flag.
                if (agreeXieYi){
                    ll_sure_xieyiimage.setBackgroundResource(R.mipmap.agree_normal);
                    agreeXieYi = false;
                }else{
                    ll_sure_xieyiimage.setBackgroundResource(R.mipmap.agree_pressed);
                    agreeXieYi = true;
                }
                break;
            case R.id.select_linear://选择骑手类型
                // The selected state of this image is itself the rider-type choice; submit reads
                // it back through isSelected.
                if (selectimageview.isSelected()){
                    selectimageview.setSelected(false);
                }else{
                    selectimageview.setSelected(true);
                }
                break;

            case R.id.title_back:
                onBackPressed();
                break;
            //获取验证码
            case R.id.btn_get_code:
                hideInput();
                // The phone is read when the button is tapped, so edits after a sent code are not
                // tied to that code here.
                sendMessage(edit_mobilphone.getText().toString());
                break;
            //注册
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }

    public void doSearch(String search){
        // Offline, nothing is sent and the result list keeps what it showed.
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("没有网络，不可操作");
            return;
        }
        Map<String, String> map = MyApplication.getInstance().getDefaultParams();
        // The keyword goes into the default request parameters under companyName.
        map.put("companyName", search);
        mvpPresenter.findErrand(map);
    }

    @OnItemClick(R.id.listview)
    public void onitemclick(int i){
        if(arrayList.get(i).getCompanyId()!=null&&arrayList.get(i).getCompanyId().length()>0){
            companyId = arrayList.get(i).getCompanyId();
            editcompanyName.setText(arrayList.get(i).getCompanyName());
            linerlayoutgroup.setVisibility(View.GONE);
            Log.v("companyId",companyId);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: a valid phone with
     * no company picked stops at the company message even if the password is also empty. The
     * password check is by length only: "abc12" (5 characters) fails and "123456" passes. The code
     * is only required to be non-empty.
     */
    public void submit() {
        String mobilPhone = edit_mobilphone.getText().toString();
        String password = editpassword.getText().toString();
        String code = editcode.getText().toString();
        if (TextUtils.isEmpty(mobilPhone)) {
            toastShow("请输入手机号码");
            return;
        }
        if (!CommonUtil.isHandset(mobilPhone)) {
            toastShow("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(companyId)) {
            toastShow("请输入公司名称");
            return;
        }
        if(!selectimageview.isSelected()){
            toastShow("请选择骑手类型");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toastShow("请输入密码");
            return;
        }
        if(password.length()<6){
            toastShow("请输入6位或以上含数字、字母");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toastShow("请输入验证码");
            return;
        }
        if(!agreeXieYi){
            toastShow("请同意速达配送协议");
            return;
        }

        // The next screen receives these four values as string extras; the selected company id
        // travels under the companyName key.
        Intent intent = new Intent(ReisterActivity.this, CertificationActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("mobilphone", mobilPhone);
        mBundle.putString("companyName", companyId);
        mBundle.putString("password", password);
        mBundle.putString("code", code);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Uses the same phone checks as submit. The countdown starts only in sendMsgCodeSuccess,
     * after the server accepts the request.
     */
    public void sendMessage(String mobilPhone) {
        if (TextUtils.isEmpty(mobilPhone)) {
            toastShow("请输入手机号码");
            return;
        }
        if (!CommonUtil.isHandset(mobilPhone)) {
            toastShow("请输入正确的手机号码");
            return;
        }
        Map<String, String> map = MyApplication.getInstance().getDefaultParams();
        map.put("cellphone", mobilPhone);
        mvpPresenter.sendMsgCode(map);
    }

    @Override
    protected ReisterPresenter createPresenter() {
        // Supplies the presenter used as mvpPresenter, with this activity as the view it reports
        // to.
        return new ReisterPresenter(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void sendMsgCodeSuccess(HttpResult<JSONObject> msg) {
        toastShow("发送成功");
        // 60 000 ms total at 1 000 ms ticks, so 60 ticks on the code button with its label text;
        // each successful send builds and starts a new timer.
        CodeCountDownTimer timer = new CodeCountDownTimer(1000L * 60, 1000L,  btn_get_code, "获取验证码", true);
        timer.start();
    }

    @Override
    public void sendMsgCodeFail(int code, String errorMessage) {
        // The countdown is not started, so the button stays ready for another request.
        toastShow(errorMessage);
    }

    @Override
    public void registerSuccess(HttpResult<JSONObject> messege) {

    }

    @Override
    public void registerFail(int code, String errorMessage) {

    }
    @Override
    public void uploadSuccess(HttpResult<UploadFilePath> messege) {

    }
    @Override
    public void uploadFail(int code, String errorMessage) {
    }

    @Override
    public void findErrandSuccess(HttpResult<CompanyModel> company) {
        // The payload's own data list holds the companies; an empty list only toasts and leaves
        // the previous results showing.
        if(company.getData().getData().size()==0){
            toastShow("暂无相关名称公司");
        }else {
            // Copies every returned company into the adapter's list instance so the single notify
            // below redraws the new rows.
            arrayList.clear();
            for(int i =0;i<company.getData().getData().size();i++){
                arrayList.add(company.getData().getData().get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void findErrandFail(int code, String errorMessage) {
        // On failure the list and companyId are left as they were.
        toastShow(errorMessage);
    }

}
