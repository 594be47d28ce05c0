/*
 * Confirm dialog whose message can be given in the constructor or later through setTitle; either
 * way it is kept in a field and shown once onCreate builds the view. A listener set with
 * setCustomDialogClickListener receives the cancel and confirm taps.
 */
package com.example.administrator.xiayidan_rider.utils.weidge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.administrator.xiayidan_rider.R;

/**
 * A confirm dialog: the message with cancel and confirm buttons. Each button only calls the
 * listener; the listener decides whether to dismiss.
 */
public class CustomDialog extends Dialog {
    private String message;
    private TextView messageView;
    private CustomDialogClickListener customDialogClickListener;

    public CustomDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android rejects the request with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        // Clears the default window background so only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageView = findViewById(R.id.custom_dialog_message);
        messageView.setText(message);
        findViewById(R.id.custom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (customDialogClickListener != null) {
                    customDialogClickListener.cancel();
                }
            }
        });
        findViewById(R.id.custom_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customDialogClickListener != null) {
                    customDialogClickListener.confirm();
                }
            }
        });
    }

    /**
     * The dialog has no title bar, so the title is the message shown.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Stored too, so a title set before the dialog is first shown survives onCreate.
        message = title == null ? null : title.toString();
        // Null until onCreate has run.
        if (messageView != null) {
            messageView.setText(title);
        }
    }

    public void setCustomDialogClickListener(CustomDialogClickListener customDialogClickListener) {
        this.customDialogClickListener = customDialogClickListener;
    }

    /**
     * Neither method is handed the dialog, so the listener must keep its own reference to dismiss
     * it.
     */
    public interface CustomDialogClickListener {
        void cancel();

        void confirm();
    }
}
