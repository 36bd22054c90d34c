/*
 * Shows a dialog for editing a device's nickname and saves it to the shared preferences file
 * "demo". The static helper adds the fragment under a fixed tag. onCreateDialog reads the "id" and
 * "name" arguments and sizes the window to the host activity's visible area. initView then
 * prefills the text field. Confirming stores the trimmed text under the "id" value as the key,
 * then notifies the registered DeviceNamePut and dismisses.
 */
package com.stack.ledshow.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;

public class DeviceNameDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private static final String TAG = "DeviceNameDialogFragment";

    private Context mContext;
    private String mAddress;
    private String mName;
    private EditText mEt;
    /**
     * Optional callback. It is invoked only after a non-empty name has been saved.
     */
    private DeviceNamePut deviceNamePut;
    SharedPreferences sharedPreferences = MyApplication.getApp().getSharedPreferences("demo",Context.MODE_PRIVATE);

    public void setDeviceNamePut(DeviceNamePut deviceNamePut) {
        this.deviceNamePut = deviceNamePut;
    }

    public static DeviceNameDialogFragment showUpNickDialog(FragmentManager manager, Bundle params) {
        if (manager == null) {
            return null;
        }
        // A fragment already registered under TAG means a dialog is showing, so null is returned
        // and no second copy is added.
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            return null;
        }

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            DeviceNameDialogFragment dialog = new DeviceNameDialogFragment();
            if (params != null) {
                dialog.setArguments(params);
            }
            transaction.add(dialog, TAG);
            // The commit is allowed even after the activity's state was saved, so the dialog can
            // be lost on restore. Any failure here falls through to the final null return.
            transaction.commitAllowingStateLoss();
            return dialog;
        } catch (Exception ignored) {

        }

        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_up_nick_name);
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        if (window != null) {
            if (getActivity() != null) {
                window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
                Rect rect = new Rect();
                ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // If the frame is not laid out yet its height is 0, and the window falls back to
                // MATCH_PARENT.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);

                WindowManager.LayoutParams params = window.getAttributes();
                // A dim amount of 0 leaves the content behind the transparent dialog undimmed.
                params.dimAmount = 0.0f;
                window.setAttributes(params);
            }
        }

                        if (getArguments() != null) {
                                        mAddress =  getArguments().getString("id");
                                        mName =  getArguments().getString("name");
                                    }

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        mEt = dialog.findViewById(R.id.et_input_nickname);
        String tName=   sharedPreferences.getString("name","");

        // A non-empty saved "name" entry takes priority over the "name" argument. The cursor is
        // put at the end of whichever text is shown.
        if (!TextUtils.isEmpty(tName)){
            mEt.setText(tName);
            mEt.setSelection(tName.length());
        }else {
            mEt.setText(mName);
            mEt.setSelection(mName.length());
        }

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back presses are consumed, both down and up events, so only the two buttons can close
        // the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按返回键
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confire:
                String nickName = mEt.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(mContext,"输入为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The key is the "id" argument, so each device gets its own entry. apply() writes
                // in the background.
                sharedPreferences.edit().putString(mAddress,nickName).apply();
                if (deviceNamePut != null) {
                    deviceNamePut.finish();
                }
                dismiss();
                break;
            case R.id.tv_back:
                dismiss();
                break;
            default:break;
        }
    }

    /**
     * Implemented by the caller to react once a new name has been stored.
     */
    public interface DeviceNamePut {
        void finish();
    }
}
