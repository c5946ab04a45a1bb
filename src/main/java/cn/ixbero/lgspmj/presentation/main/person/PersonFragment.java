/*
 * Builds the personal settings screen and sends each row tap to a screen or an action. initView
 * reads the signed-in user from UserSession and shows the photo, cache size and app version. It
 * also wires the Bluetooth and flash checkboxes so each change is saved back through
 * UserSession.saveUser, and the Bluetooth change is sent to the presenter as well. Click handlers
 * open the detail, help, about, password, card and advertisement screens, clear the cache, run the
 * Beta upgrade check, or log out once the dialog calls onClick. The handlers rely on the user and
 * cacheDir fields set in initView.
 */
package cn.ixbero.lgspmj.presentation.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ZkDetailByZkActivity;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;
import cn.ixbero.lgspmj.presentation.main.person.activity.AboutActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.AdvertisementListActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.MjkGsActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.MjkSlActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.WebViewActivity;
import cn.ixbero.lgspmj.presentation.main.person.pwd.UpdatePwdActivity;
import cn.ixbero.lgspmj.util.CacheUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.bugly.beta.Beta;
import com.briberel.comm.base.BaseFragment;
import com.briberel.comm.util.FileDirs;
import com.briberel.comm.util.ImageLoader;
import com.briberel.comm.util.ToastUtils;

import java.io.File;

public class PersonFragment extends BaseFragment<PersonPresenter> implements MaterialDialog.SingleButtonCallback {

    @BindView(R.id.stv_person)
    SuperTextView stvPerson;
    @BindView(R.id.stv_clear)
    SuperTextView stvClear;
    @BindView(R.id.stv_update)
    SuperTextView stvUpdate;
    @BindView(R.id.stv_mjsl)
    SuperTextView stv_mjsl;
    @BindView(R.id.stv_dmtgg)
    SuperTextView stv_dmtgg;
    @BindView(R.id.stv_blue_tooth)
    SuperTextView stv_blue_tooth;
    @BindView(R.id.stv_flash)
    SuperTextView stvFlash;

    /**
     * Set once in initView from FileDirs.getDir(null); clearing the cache and reading its size
     * both use this directory.
     */
    private File cacheDir;
    /**
     * The session user as read in initView. Both checkbox listeners change and save this same
     * object, so each save also writes the other toggle's latest value.
     */
    private UserModel user;

    @Override
    protected PersonPresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        user = UserSession.getUser();
        cacheDir = FileDirs.getDir(null);
        // The advertisement row is visible only when UserModel.isWgb() holds; its click handler
        // does not check this again.
        stv_dmtgg.setVisibility(UserModel.isWgb() ? View.VISIBLE : View.GONE);
        // A null or empty photo skips loading; otherwise the image path is the photo value added
        // to the end of the picture root.
        if (!StringUtils.isEmpty(user.getPhoto())) {
            ImageLoader.load(stvPerson.getLeftIconIV(), IxberoApplication.getPictureRoot() + user.getPhoto(), R.mipmap.ic_logo);
        }
        stvClear.setRightString(CacheUtils.getCacheSize(cacheDir));
        stvUpdate.setRightString(AppUtils.getAppVersionName());
        // The checked state is set before the listener is attached, so showing the stored value
        // neither saves the user nor calls the presenter.
        stv_blue_tooth.setCbChecked(UserSession.isBluetoothOpen());
        stv_blue_tooth.setCheckBoxCheckedChangeListener(new SuperTextView.OnCheckBoxCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Bluetooth is stored as a string flag: checked gives "1" and unchecked gives "0".
                String openBlue = isChecked ? "1" : "0";
                user.setIsOpenBluetooth(openBlue);
                UserSession.saveUser(user);
                // The local save happens first, and nothing here reverts it if the presenter call
                // fails.
                presenter.saveBluetoothOpen(openBlue, -1);
            }
        });
        stvFlash.setCbChecked(user.isOpenFlash());
        stvFlash.setCheckBoxCheckedChangeListener(new SuperTextView.OnCheckBoxCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flash stays local: it is saved to the session but, unlike Bluetooth, never
                // passed to the presenter.
                user.setOpenFlash(isChecked);
                UserSession.saveUser(user);
            }
        });
    }

    /**
     * Hook for createPresenter, so a subclass can return a different presenter.
     */
    protected PersonPresenter initPresenter() {
        return new PersonPresenter();
    }

    @OnClick(R.id.stv_person)
    public void onMStvPersonClicked() {
        ActivityUtils.startActivity(activity, ZkDetailByZkActivity.class);
    }

    @OnClick(R.id.stv_help)
    public void onMStvHelpClicked() {
        ActivityUtils.startActivity(activity, WebViewActivity.class);
    }

    @OnClick(R.id.stv_feedback)
    public void onMStvFeedbackClicked() {
    }

    @OnClick(R.id.stv_update)
    public void onMStvUpdateClicked() {
        // The text is assigned before checkUpgrade so it is already in place if the check finds no
        // newer version.
        Beta.strToastYourAreTheLatestVersion = "当前已是最新版本";
        Beta.checkUpgrade(true, false);
    }

    @OnClick(R.id.stv_about)
    public void onMStvAboutClicked() {
        ActivityUtils.startActivity(activity, AboutActivity.class);
    }

    @OnClick(R.id.stv_clear)
    public void onMStvClearClicked() {
        CacheUtils.clearCache(cacheDir);
        // The size is read again after clearing so the row shows what is left.
        stvClear.setRightString(CacheUtils.getCacheSize(cacheDir));
        ToastUtils.success("清理缓存成功");
    }

    @OnClick(R.id.stv_exit)
    public void onMStvExitClicked() {
        DialogUtils.showLogoutDialog(activity, PersonFragment.this); // confirming the dialog calls onClick below
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The session is cleared before the login screen opens, then the hosting activity finishes
        // so Back does not return to this screen.
        UserSession.logout();
        ActivityUtils.startActivity(activity, LoginActivity.class);
        ActivityUtils.finishActivity(activity);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void tryLazyLoad() {
        // Refreshes only the cache size, working out the directory again rather than reading
        // cacheDir.
        stvClear.setRightString(CacheUtils.getCacheSize(FileDirs.getDir(null)));
    }

    @OnClick(R.id.stv_mjsl)
    public void onStvMjslClicked() {
        // Users for whom UserModel.isFd(user) holds go to MjkSlActivity; everyone else goes to
        // MjkGsActivity.
        if (UserModel.isFd(user)) {
            ActivityUtils.startActivity(activity, MjkSlActivity.class);
        } else {
            ActivityUtils.startActivity(activity, MjkGsActivity.class);
        }
    }

    @OnClick(R.id.stv_dmtgg)
    public void onStvDmtggClicked() {
        ActivityUtils.startActivity(activity, AdvertisementListActivity.class);
    }

    @OnClick(R.id.stv_updatepwd)
    public void onStvUpdatepwdClicked() {
        Intent intent = new Intent(activity, UpdatePwdActivity.class);
        intent.putExtra("action", 2);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding to the returned view fills the @BindView fields and attaches the @OnClick
        // handlers.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; unbind clears the views and listeners, and a second
        // unbind on the same binder would throw IllegalStateException.
        unbinder2.unbind();
    }
}
