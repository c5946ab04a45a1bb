/*
 * Runs the login screen. On start it requests a captcha image under a fresh random key, pre-checks
 * the privacy box from preferences, links the privacy-policy text and prefills the form from the
 * session. Every button requires the privacy checkbox to be ticked. The login button validates the
 * form, adds the captcha text, the current key and the device IMEI, and sends the request through
 * the presenter. Replies come back to onSuccess: tag 1 handles the login reply and may prompt a
 * password change before navigating, and tag 438 decodes the captcha image. randomKey is set only
 * just before a captcha fetch, so a login always sends the key of the latest fetch.
 */
package cn.ixbero.lgspmj.presentation.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.login.model.BaseCodeModel;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.ZkInputInfoActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.WebViewActivity;
import cn.ixbero.lgspmj.presentation.main.person.pwd.ForgetPwdActivity;
import cn.ixbero.lgspmj.presentation.main.person.pwd.UpdatePwdActivity;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.ZzsbPreActivity;
import cn.ixbero.lgspmj.util.RandomCodeUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.util.ToastUtils;

import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.ll_login)
    View ll_login;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.form)
    FormLayout form;
    @BindView(R.id.et_zjh)
    EditText et_zjh;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.cbox)
    CheckBox checkBox;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.et_code_companyRe)
    EditText et_code;
    /**
     * Sent with each captcha request and reused as the check key at login, so it ties the typed
     * code to the image requested under it.
     */
    private String randomKey;

    @Override
    public void onSuccess(int tag, Object data) {
        if (tag == 1) {
            UserModel user = (UserModel) data;
            // When isLogin is false the login was refused, and the model's message is shown as a
            // warning.
            if (user.isLogin()) {
                 // A user who has not changed the default password gets a confirm dialog. Its
                 // first callback opens UpdatePwdActivity with action 1, and its second continues
                 // to the normal destination.
                 if (!user.isHasUpdPassword()) {
                     DialogUtils.showConfirmDialog(this, "初次登录，点击确定修改默认密码", new MaterialDialog.SingleButtonCallback() {
                         @Override
                         public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                             Intent intent = new Intent(LoginActivity.this, UpdatePwdActivity.class);
                             intent.putExtra("action", 1);
                             ActivityUtils.startActivity(intent);
                         }
                     }, new MaterialDialog.SingleButtonCallback() {
                         @Override
                         public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                             navigateAfterLogin(user);
                         }
                     });
                 }else {
                     navigateAfterLogin(user);
                 }
                // Records acceptance of the privacy policy, which initView reads to pre-check the
                // box next time. It runs on every successful login, whether or not the dialog was
                // shown.
                SPUtils.getInstance("yinsizhengce").put("yinsi", 1);
            } else {
                ToastUtils.warning(user.getMessage());
            }
        } else if (tag == 438) {
            BaseCodeModel captcha = (BaseCodeModel) data;
            // A null model and an empty message are both treated as failure, and iv_code keeps its
            // previous image.
            if (captcha ==null || TextUtils.isEmpty(captcha.getMessage())) {
                ToastUtils.warning("获取验证码失败");
            }else {
                String base64 = captcha.getMessage();
                // Strips the data-URI prefix so that only the Base64 payload is decoded. If
                // neither the jpeg nor the jpg prefix is present, the string is passed on
                // unchanged.
                String s;
                if (base64.contains("data:image/jpeg;base64,")) {
                    s = base64.replace("data:image/jpeg;base64,", "");
                }else {
                    s = base64.replace("data:image/jpg;base64,", "");
                }
                Log.e("base64", base64);
                Bitmap bitmap = decodeBase64ToBitmap(s);
                // Text that decodes but is not an image gives null, which leaves the old captcha
                // on screen.
                if (null != bitmap){
                    iv_code.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * 把base64编码的图片转换为bitmap格式
     * @param base64String base64编码的图片
     * @return bitmap格式的图片，可以为null
     */
    public Bitmap decodeBase64ToBitmap(String base64String) {
        // Returns null instead of throwing. Invalid Base64 makes Base64.decode throw
        // IllegalArgumentException and a null argument throws at length(), and the catch handles
        // both. BitmapFactory returns null for bytes it cannot decode.
        Bitmap bm = null;
        try {
            Log.d("111", "Base64String: " + base64String.length());
            byte[] base64Data = Base64.decode(base64String, Base64.DEFAULT);

            bm = BitmapFactory.decodeByteArray(base64Data, 0, base64Data.length);
        } catch (Exception e) {
            Log.d("", "Base64ToBitmap: " + e.getMessage());
            e.printStackTrace();
        }

        return bm;
    }
    /**
     * 执行登录后导航到相应的界面
     */
    private void navigateAfterLogin(UserModel user) {
        // Users for whom UserModel.isFd() holds go straight to MainActivity. Other users reach
        // MainActivity only once their info is complete; otherwise they go to ZkInputInfoActivity,
        // and the login screen stays on the back stack.
        if (UserModel.isFd()) {
            ActivityUtils.startActivity(this, MainActivity.class);
            ActivityUtils.finishActivity(this);
        } else {
            if (!user.isInfoPerfect()) {
                startActivity(new Intent(this, ZkInputInfoActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
                ActivityUtils.finishActivity(this);
            }
        }
    }
    /**
     * initView and onViewClicked cast presenter to LoginPresenter, so this method must keep
     * returning that type.
     */
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A value of 1 means an earlier login succeeded. The default 0 leaves the checkbox
        // unchecked.
        final int isYinSi = SPUtils.getInstance("yinsizhengce").getInt("yinsi", 0);
        randomKey = RandomCodeUtils.generateRandomCode();
        ((LoginPresenter) presenter).fetchCaptcha(randomKey, 438);
        checkBox.setChecked(isYinSi == 1);
        String str = "已阅读并同意隐私政策";
        // The span covers only the last four characters of str. Setting LinkMovementMethod is what
        // lets the span respond to taps.
        int start = str.indexOf("隐私政策");
        int end = start + "隐私政策".length();
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new URLSpan("http://portal.example/huawei_privacy.txt"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        txt.setText(ss);
        // The session is logged out first and getUser() is read afterwards. Any user still
        // returned fills the form using the same argument 1 that validate and getModel use.
        UserSession.logout();
        UserModel user = UserSession.getUser();
        if (user != null) {
            form.fillData(user,1);
        }

        // A tap on the background closes the soft keyboard.
        ll_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KeyboardUtils.isSoftInputVisible(LoginActivity.this)) {
                    KeyboardUtils.hideSoftInput(LoginActivity.this);
                }
            }
        });
        et_zjh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String s = et_zjh.getText().toString();
                // The check runs only when the ID field loses focus while holding text, so the
                // text is never rewritten during typing.
                if (hasFocus || StringUtils.isEmpty(s)) {
                    return;
                }
                // 证件号首字母转为大写H，末位x转为大写X
                String numRegex = "^([hH]\\d{8})|([hH]\\d{10})|(\\d{17}[xX])$";
                if (Pattern.matches(numRegex, s)) {
                    et_zjh.setText("H"+s.substring(1));
                }
                numRegex = "^\\d{17}[xX]$";
                if (Pattern.matches(numRegex, s)) {
                    et_zjh.setText(s.substring(0, 17) + "X");
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    @OnClick({R.id.btn_Login, R.id.tv_bzzy, R.id.tv_zzsb, R.id.tv_forget, R.id.iv_code})
    public void onViewClicked(View v) {
        // This check applies to every bound view, including the captcha refresh.
        if (!checkBox.isChecked()) {
            ToastUtils.info("请先阅读并同意隐私政策");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_code:
                // The key is replaced before the request is sent, so the next login sends this new
                // key.
                randomKey = RandomCodeUtils.generateRandomCode();
                Log.e("随机6位数", randomKey);
                ((LoginPresenter) presenter).fetchCaptcha(randomKey, 438);
                break;
            case R.id.btn_Login:
                if (form.validate(1)) {
                    // The code is lowercased before it is sent. An empty code stops here, and no
                    // request is made.
                    String code = et_code.getText().toString().toLowerCase();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.warning("请填写验证码");
                        return;
                    }
                    // The model built from the form is completed with the key, the code and the
                    // IMEI, then sent with request code 1, and the reply arrives in onSuccess.
                    UserModel user = form.getModel(UserModel.class,1);
                    user.setCheckKey(randomKey);
                    user.setCaptcha(code);
                    user.setSnno(UserSession.getImei());
                    ((LoginPresenter) presenter).login(user,"login",1);
                }
                break;
            case R.id.tv_bzzy:
                ActivityUtils.startActivity(this , WebViewActivity.class);
                break;
            case R.id.tv_zzsb:
                ActivityUtils.startActivity(this , ZzsbPreActivity.class);
                break;
            case R.id.tv_forget:
                ActivityUtils.startActivity(this , ForgetPwdActivity.class);
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of Back or Home (repeat count 0) clears the flag, so leaving by
        // these keys suppresses the background toast in onStop.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            showBackgroundWarning = false;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Starts true and is never set back to true here, so after one Back or Home press the toast
     * stays suppressed for this activity.
     */
    boolean showBackgroundWarning = true;
    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onStop() {
        // The toast appears only when the whole app has left the foreground, and not when another
        // of this app's activities covers this one.
        if (AppUtils.isAppForeground()){

        }else {
            if (showBackgroundWarning) {
                Toast.makeText(getApplicationContext(), "温馨提示:视频门禁已经切换到后台", Toast.LENGTH_SHORT).show();
            }
        }
        super.onStop();
    }
}
