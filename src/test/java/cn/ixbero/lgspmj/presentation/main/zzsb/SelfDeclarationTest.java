package cn.ixbero.lgspmj.presentation.main.zzsb;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.AddZkPreActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.JdcxPreActivity;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.SelectHourseActivity;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.Zzsb1Activity;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.ZzsbListActivity;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.Zzsb2Activity;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.ZzsbPreActivity;
import cn.ixbero.lgspmj.presentation.main.zzsb.activity.ZzsbQueryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen: every row of the lists and pickers here is laid out. */
@Config(qualifiers = "w360dp-h1200dp")
public class SelfDeclarationTest extends AppTest {
    private static final String MOBILE = "13912345678";
    /** The mobile of the seed's three declarations (S1 passed, S2 failed, S3 under review). */
    private static final String APPLIED = "13900000001";

    private boolean toastShows(String text) {
        return driver.waitFor(10000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the radio button of the field that shows the label. */
    private void choose(FieldView field, String label) {
        ViewGroup group = field.getFieldRadioGroup();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (label.equals(((RadioButton) group.getChildAt(i)).getText().toString())) {
                driver.click(group.getChildAt(i));
            }
        }
    }

    /** Step 1 filled for the user type, with a code sent to MOBILE. */
    private Zzsb1Activity step1(String userType) {
        Zzsb1Activity step1 = driver.launch(Zzsb1Activity.class, new Intent());
        choose(step1.findViewById(R.id.fv_usertype), userType);
        ((TextView) step1.findViewById(R.id.et_phone)).setText(MOBILE);
        driver.click(step1.findViewById(R.id.btn_verifi));
        // the next button comes on once the app has the answer that the code was sent
        assertTrue(driver.waitFor(10000, () -> AppDriver.server.smsCodes.containsKey(MOBILE) && step1.findViewById(R.id.sbtn_next).isEnabled()));
        return step1;
    }

    /** Taps the view that opens the gallery and picks a fresh picture there. */
    private void pickPhoto(View tap) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = driver.top();
        driver.click(tap);
        driver.pickPicture(activity);
    }

    /** Steps 1 and 2 done for the user type: the ID photo recognised, step 3 shown with its dictionaries. */
    private Zzsb2Activity step3(String userType) {
        ZkModel step1 = new ZkModel();
        step1.setMobile(MOBILE);
        step1.setUsertype(userType);
        driver.launch(AddZkPreActivity.class, new Intent().putExtra("zk", step1).putExtra("fromZc", true));
        driver.click(((RecyclerView) driver.top().findViewById(R.id.rcv)).getChildAt(0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pickPhoto(popup.getContentView().findViewById(com.briberel.comm.R.id.tv_gallery));
        assertTrue(driver.waitFor(20000, () -> driver.top() instanceof Zzsb2Activity
                && ((FieldView) driver.top().findViewById(R.id.fv_sex)).getFieldSpinner().getCount() > 1));
        return (Zzsb2Activity) driver.top();
    }

    /** Name, ID number, nation and birthday typed in step 3. */
    private void personalData(Zzsb2Activity step3, String cardno) {
        FormLayout form = step3.findViewById(R.id.form);
        form.getField("name", 0).setValue("孙申报");
        ((FieldView) step3.findViewById(R.id.fv_cardno)).setValue(cardno);
        ((FieldView) step3.findViewById(R.id.fv_nationid)).setValue("01");
        form.getField("birthday", 0).setValue("1990-01-01");
        // the sex follows from the ID number once it has rested half a second
        assertTrue(driver.waitFor(3000, () -> "1".equals(form.getField("sex", 0).getValue()) || "2".equals(form.getField("sex", 0).getValue())));
    }

    /** The picker row that shows the text. */
    private View row(Activity picker, String text) {
        for (int i = 0; i < rows(picker).getChildCount(); i++) {
            if (AppDriver.texts(rows(picker).getChildAt(i)).contains(text)) {
                return rows(picker).getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Taps the address field, taps the rows of the names in the picker it opens (then 确定 when
     * the picker takes several); the picker closes and its answer goes back to the form.
     */
    private void pick(View field, String... names) {
        Activity caller = driver.top();
        SelectHourseActivity picker = openPicker(field, names);
        if (!picker.isFinishing()) {
            driver.click(picker.findViewById(R.id.tv_ok));
        }
        assertTrue(driver.waitFor(3000, () -> driver.top() == caller));
    }

    /** Taps the address field and the rows of the names in the picker it opens; returns the picker, not yet confirmed. */
    private SelectHourseActivity openPicker(View field, String... names) {
        driver.click(field);
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof SelectHourseActivity && row(driver.top(), names[0]) != null));
        SelectHourseActivity picker = (SelectHourseActivity) driver.top();
        for (String name : names) {
            driver.click(row(picker, name));
        }
        return picker;
    }

    /** Step 3 opened for a declaration of the user type, its dictionaries loaded. */
    private Zzsb2Activity openStep3(String userType) {
        ZkModel zk = new ZkModel();
        zk.setMobile(MOBILE);
        zk.setUsertype(userType);
        Zzsb2Activity step3 = driver.launch(Zzsb2Activity.class, new Intent().putExtra("zk", zk));
        assertTrue(driver.waitFor(10000, () -> ((FieldView) step3.findViewById(R.id.fv_sex)).getFieldSpinner().getCount() > 1));
        return step3;
    }

    /** The application list of the seed's mobile, its rows shown. */
    private ZzsbListActivity applications() {
        ZzsbListActivity list = driver.launch(ZzsbListActivity.class, new Intent().putExtra("mobile", APPLIED));
        assertTrue(driver.waitFor(10000, () -> rows(list).getAdapter().getItemCount() == 3));
        return list;
    }

    private RecyclerView rows(Activity list) {
        return list.findViewById(com.briberel.comm.R.id.comm_recycler_view);
    }

    /** J34: from the sign-in screen; both buttons stay off until the consent box is ticked. */
    @Test
    public void j34EntryNeedsConsent() {
        LoginActivity login = driver.fillSignIn("", "", true);
        driver.click(login.findViewById(R.id.tv_zzsb));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZzsbPreActivity));
        ZzsbPreActivity entry = (ZzsbPreActivity) driver.top();
        assertFalse(entry.findViewById(R.id.btn_add_sq).isEnabled());
        assertFalse(entry.findViewById(R.id.btn_ckjd).isEnabled());

        driver.click(entry.findViewById(R.id.cb_check));
        assertTrue(entry.findViewById(R.id.btn_ckjd).isEnabled());
        driver.click(entry.findViewById(R.id.btn_add_sq));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof Zzsb1Activity));
        driver.top().finish();
        driver.click(entry.findViewById(R.id.btn_ckjd));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof JdcxPreActivity));
    }

    /** J35: user type and a mobile verified by SMS code lead to the ID photo step. */
    @Test
    public void j35MobileVerifiedBySmsCode() {
        Zzsb1Activity step1 = step1("租客");
        assertEquals(View.VISIBLE, step1.findViewById(R.id.tv_tips).getVisibility());
        assertTrue(toastShows("验证码已发送"));
        ((TextView) step1.findViewById(R.id.et_code)).setText(AppDriver.server.smsCodes.get(MOBILE));
        driver.click(step1.findViewById(R.id.sbtn_next));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof AddZkPreActivity));
        Intent next = driver.top().getIntent();
        assertTrue(next.getBooleanExtra("fromZc", false));
        ZkModel zk = (ZkModel) next.getSerializableExtra("zk");
        assertEquals(MOBILE, zk.getMobile());
        assertEquals("1", zk.getUsertype());
    }

    /** J36: the ID photo is recognised and the declaration goes on with it and the step-1 data. */
    @Test
    public void j36IdPhotoRecognised() {
        ZkModel step1 = new ZkModel();
        step1.setMobile(MOBILE);
        step1.setUsertype("0");
        step1.setRemarks("周末在家");
        AddZkPreActivity pre = driver.launch(AddZkPreActivity.class,
                new Intent().putExtra("zk", step1).putExtra("fromZc", true));
        assertEquals("自主申请", ((Toolbar) pre.findViewById(R.id.tool_bar)).getTitle().toString());
        RecyclerView types = pre.findViewById(R.id.rcv);
        driver.click(types.getChildAt(0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pickPhoto(popup.getContentView().findViewById(com.briberel.comm.R.id.tv_gallery));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof Zzsb2Activity));
        ZkModel zk = (ZkModel) driver.top().getIntent().getSerializableExtra("zk");
        assertEquals("1", zk.getCardtypeid());
        assertEquals(MOBILE, zk.getMobile());
        assertEquals("0", zk.getUsertype());
        assertEquals("周末在家", zk.getRemarks());
        assertTrue(zk.getPhoto().contains("/files/card-"));
        assertEquals(View.GONE, driver.top().findViewById(R.id.fv_cardtypeid).getVisibility());
    }

    /** J37 (and J38 single choice): an owner's declaration with his house, photos and check-in date is kept for review. */
    @Test
    public void j37OwnerDeclarationSubmitted() {
        Zzsb2Activity step3 = step3("0");
        personalData(step3, "440101199001011234");
        pick(step3.findViewById(R.id.fv_jd), "龙城街道");
        pick(step3.findViewById(R.id.fv_xq), "幸福花园");
        pick(step3.findViewById(R.id.fv_ld), "幸福路1号1栋");
        assertEquals("1011", ((FieldView) step3.findViewById(R.id.fv_dy)).getValue());
        pick(step3.findViewById(R.id.fv_fh), "102");
        ((FormLayout) step3.findViewById(R.id.form)).getField("checkindate", 0).setValue("2026-12-01");
        pickPhoto(step3.findViewById(R.id.faceImageView));
        pickPhoto(step3.findViewById(R.id.fiv_zfht));
        driver.click(step3.findViewById(R.id.sbtn_submit));
        assertTrue(driver.dialogShows("您提交的申请已保存，管理员审核后会短信通知您"));
        AppDriver.clickDialog(DialogAction.POSITIVE);

        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof ZzsbListActivity
                && AppDriver.texts(driver.top().getWindow().getDecorView()).contains("440101199001011234")));
        JSONObject kept = AppDriver.server.find("selfApplies", "cardno", "440101199001011234");
        assertEquals("11012", kept.getString("houseId"));
        assertEquals("1", kept.getString("sex"));
        assertEquals("2026-12-01", kept.getString("checkindate"));
        assertEquals(MOBILE, kept.getString("mobile"));
        assertTrue(kept.getString("photo3").startsWith("/files/photo2-"));
    }

    /** J38: a tenant picks several buildings of an estate; the declaration keeps them all. */
    @Test
    public void j38TenantPicksSeveralBuildings() {
        Zzsb2Activity step3 = step3("1");
        assertEquals(View.GONE, step3.findViewById(R.id.fv_fh).getVisibility());
        personalData(step3, "440101199202025678");
        pick(step3.findViewById(R.id.fv_jd), "龙城街道");
        pick(step3.findViewById(R.id.fv_xq), "幸福花园");
        SelectHourseActivity picker = openPicker(step3.findViewById(R.id.fv_ld), "幸福路1号1栋", "幸福路1号3栋");
        assertEquals("已选择  2/6", ((TextView) picker.findViewById(R.id.tv_num_desc)).getText().toString());
        driver.click(picker.findViewById(R.id.tv_ok));
        assertTrue(driver.waitFor(3000, () -> driver.top() == step3));
        assertEquals("幸福路1号1栋,幸福路1号3栋", AppDriver.texts(step3.findViewById(R.id.fv_ld)).get(1));
        pickPhoto(step3.findViewById(R.id.faceImageView));
        driver.click(step3.findViewById(R.id.sbtn_submit));
        assertTrue(driver.dialogShows("您提交的申请已保存，管理员审核后会短信通知您"));
        JSONObject kept = AppDriver.server.find("selfApplies", "cardno", "440101199202025678");
        assertEquals("[\"101\",\"103\"]", kept.getJSONArray("buildIdList").toJSONString());
        assertEquals("1", kept.getString("usertype"));
    }

    /** J39: the applicant's mobile verified by a new SMS code opens his applications. */
    @Test
    public void j39ProgressQueryBySmsCode() {
        JdcxPreActivity query = driver.launch(JdcxPreActivity.class, new Intent());
        FormLayout form = query.findViewById(R.id.form);
        form.getField("mobile", 1).setValue(APPLIED);
        driver.click(query.findViewById(R.id.btn_verifi));
        assertTrue(driver.dialogShows("确定要重新获取验证码吗？"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(toastShows("验证码已发送,请稍后留意短信"));
        form.getField("code", 1).setValue(AppDriver.server.smsCodes.get(APPLIED));
        driver.click(query.findViewById(R.id.sbtn_query));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof ZzsbListActivity && rows(driver.top()).getAdapter().getItemCount() == 3));
        assertTrue(query.isFinishing());
    }

    /** J40: the list shows each state; 修改 of a refused one reopens it, and once resubmitted it is under review again. */
    @Test
    public void j40ApplicationListStatesAndUpdate() {
        ZzsbListActivity list = applications();
        String[] states = {"成功", "失败", "审核中"};
        for (int i = 0; i < 3; i++) {
            View row = rows(list).getChildAt(i);
            assertTrue(AppDriver.texts(row).contains(states[i]));
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.sbtn_update).getVisibility());
        }
        assertTrue(AppDriver.texts(rows(list).getChildAt(1)).contains("手持证件照不清晰，请重新上传"));

        driver.click(rows(list).getChildAt(1).findViewById(R.id.sbtn_update));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof Zzsb2Activity
                && "周租客".equals(((FormLayout) driver.top().findViewById(R.id.form)).getField("name", 0).getValue())));
        Zzsb2Activity step3 = (Zzsb2Activity) driver.top();
        assertEquals(View.VISIBLE, step3.findViewById(R.id.tv_sm).getVisibility());
        assertEquals("证件遗失补办中", ((FieldView) step3.findViewById(R.id.fv_cause)).getValue());
        assertEquals("101,102", ((FieldView) step3.findViewById(R.id.fv_ld)).getValue());
        ((FieldView) step3.findViewById(R.id.fv_cause)).setValue("证件已补办");
        driver.click(step3.findViewById(R.id.sbtn_submit));
        assertTrue(driver.dialogShows("提交成功"));
        AppDriver.clickDialog(DialogAction.POSITIVE);

        assertTrue(driver.waitFor(10000, () -> AppDriver.texts(rows(list).getChildAt(1)).contains("审核中")));
        JSONObject s2 = AppDriver.server.find("selfApplies", "id", "S2");
        assertEquals("证件已补办", s2.getString("cause"));
        assertEquals("/files/photo2-S2.png", s2.getString("photo2"));
    }

    /** J41: the detail names nation, sex and card type from the dictionary and joins a tenant's buildings. */
    @Test
    public void j41ApplicationDetailWithNames() {
        ZzsbListActivity list = applications();
        driver.click(rows(list).getChildAt(1).findViewById(R.id.sbtn_query));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof ZzsbQueryActivity
                && AppDriver.texts(driver.top().findViewById(R.id.form_hourse)).contains("龙城街道")));
        List<String> texts = AppDriver.texts(driver.top().getWindow().getDecorView());
        for (String shown : new String[]{"周租客", "居民身份证", "女", "回族", "无", "证件遗失补办中", "幸福花园",
                "幸福路1号1栋,幸福路1号2栋"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertFalse(texts.contains("房号"));
        assertFalse(texts.contains("入住日期"));
    }

    /** J41: a tenant's declaration whose buildings list comes back empty shows his data with no address. */
    @Test
    public void detailWithoutBuildings() {
        JSONObject record = (JSONObject) AppDriver.server.find("selfApplies", "id", "S3").clone();
        record.put("id", "S4");
        record.put("buildIdList", new com.alibaba.fastjson.JSONArray());
        AppDriver.server.list("selfApplies").add(record);
        ZzsbQueryActivity detail = driver.launch(ZzsbQueryActivity.class, new Intent().putExtra("id", "S4"));
        assertTrue(driver.waitFor(10000, () -> AppDriver.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("吴租客", "有"))));
        assertFalse(AppDriver.texts(detail.findViewById(R.id.form_hourse)).contains("龙城街道"));
    }

    /** An estate, building or house can only be chosen under the level above it. */
    @Test
    public void parentLevelFirst() {
        Zzsb2Activity step3 = openStep3("0");
        driver.click(step3.findViewById(R.id.fv_xq));
        assertEquals("请先选择街道", ShadowToast.getTextOfLatestToast());
        driver.click(step3.findViewById(R.id.fv_ld));
        assertEquals("请先选择小区", ShadowToast.getTextOfLatestToast());
        driver.click(step3.findViewById(R.id.fv_fh));
        assertEquals("请先选择楼栋", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(step3).getNextStartedActivityForResult());
    }

    /** A tenant picks at least one building and at most six; a keyword narrows the rows. */
    @Test
    public void noMoreBuildingsThanAllowed() {
        for (int i = 4; i <= 8; i++) {
            JSONObject building = (JSONObject) AppDriver.server.find("buildings", "buildingInfoId", "101").clone();
            building.put("buildingInfoId", "10" + i);
            building.put("buildingAddr", "幸福路1号" + i + "栋");
            building.put("buildingName", "幸福花园" + i + "栋");
            AppDriver.server.list("buildings").add(building);
        }
        Zzsb2Activity step3 = openStep3("1");
        pick(step3.findViewById(R.id.fv_jd), "龙城街道");
        pick(step3.findViewById(R.id.fv_xq), "幸福花园");
        driver.click(step3.findViewById(R.id.fv_ld));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof SelectHourseActivity && rows(driver.top()).getChildCount() == 8));
        SelectHourseActivity picker = (SelectHourseActivity) driver.top();
        driver.click(picker.findViewById(R.id.tv_ok));
        assertEquals("至少选择一个", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 7; i++) {
            driver.click(rows(picker).getChildAt(i));
        }
        assertEquals("选择的数量不能大于 6 个", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择  6/6", ((TextView) picker.findViewById(R.id.tv_num_desc)).getText().toString());
        assertFalse(((CheckBox) rows(picker).getChildAt(6).findViewById(R.id.tv_name)).isChecked());

        driver.settle(500);
        ((TextView) picker.findViewById(R.id.et_keyword)).setText("8栋");
        assertTrue(driver.waitFor(5000, () -> rows(picker).getAdapter().getItemCount() == 1 && row(picker, "幸福路1号8栋") != null));
    }

    /** A search in the building picker reloads the rows ticked as picked in this visit; 确定 returns each pick once. */
    @Test
    public void searchKeepsPicks() {
        Zzsb2Activity step3 = openStep3("1");
        pick(step3.findViewById(R.id.fv_jd), "龙城街道");
        pick(step3.findViewById(R.id.fv_xq), "幸福花园");
        SelectHourseActivity picker = openPicker(step3.findViewById(R.id.fv_ld), "幸福路1号1栋");
        driver.settle(500);
        ((TextView) picker.findViewById(R.id.et_keyword)).setText("1栋");
        assertTrue(driver.waitFor(5000, () -> rows(picker).getAdapter().getItemCount() == 1 && row(picker, "幸福路1号1栋") != null
                && ((CheckBox) row(picker, "幸福路1号1栋").findViewById(R.id.tv_name)).isChecked()));
        driver.click(picker.findViewById(R.id.tv_ok));
        assertTrue(driver.waitFor(3000, () -> driver.top() == step3));
        assertEquals("101", ((FieldView) step3.findViewById(R.id.fv_ld)).getValue());
    }

    /** A new declaration needs the hand-held ID photo, and an owner's the lease photo too. */
    @Test
    public void ownerNeedsLeasePhoto() {
        Zzsb2Activity step3 = openStep3("0");
        driver.click(step3.findViewById(R.id.sbtn_submit));
        assertEquals("请上传手持证件照", ShadowToast.getTextOfLatestToast());
        pickPhoto(step3.findViewById(R.id.faceImageView));
        driver.click(step3.findViewById(R.id.sbtn_submit));
        assertEquals("请上传租房合同或押金单照片", ShadowToast.getTextOfLatestToast());
        driver.settle(300);
        assertEquals(3, AppDriver.server.list("selfApplies").size());
    }

    /** An owner whose ID number is registered is offered that address; choosing it fills the address. */
    @Test
    public void earlierRegistrationFillsAddress() {
        Zzsb2Activity step3 = openStep3("0");
        ((FieldView) step3.findViewById(R.id.fv_cardno)).setValue("440101199503030033");
        assertTrue(driver.dialogShows("系统检测到您有登记记录，您目前是否居住在以下地址？"));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("幸福路1号1栋101"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertEquals("1", ((FieldView) step3.findViewById(R.id.fv_jd)).getValue());
        assertEquals("1", ((FieldView) step3.findViewById(R.id.fv_xq)).getValue());
        assertEquals("101", ((FieldView) step3.findViewById(R.id.fv_ld)).getValue());
        assertEquals("11011", ((FieldView) step3.findViewById(R.id.fv_fh)).getValue());
        assertEquals("1", ((FieldView) step3.findViewById(R.id.fv_sex)).getValue());
    }

    /** A wrong SMS code goes no further, in step 1 and in the progress query. */
    @Test
    public void wrongSmsCodeIsRefused() {
        Zzsb1Activity step1 = step1("房东");
        ((TextView) step1.findViewById(R.id.et_code)).setText("000000".equals(AppDriver.server.smsCodes.get(MOBILE)) ? "111111" : "000000");
        driver.click(step1.findViewById(R.id.sbtn_next));
        assertTrue(toastShows("验证码错误"));
        assertTrue(driver.top() instanceof Zzsb1Activity);

        JdcxPreActivity query = driver.launch(JdcxPreActivity.class, new Intent());
        FormLayout form = query.findViewById(R.id.form);
        form.getField("mobile", 1).setValue(MOBILE);
        form.getField("code", 1).setValue("abc");
        driver.click(query.findViewById(R.id.sbtn_query));
        assertTrue(toastShows("验证码错误"));
        assertFalse(query.isFinishing());
    }
}
