/*
 * Builds a five-field form on a real activity and checks it two ways. First, validate reports
 * through a toast the first required field it finds empty. Second, fillData, getValues and
 * getModel carry one ZkDetailModel's values into the fields and back out. Every call passes the
 * same second argument, 1.
 */
package com.briberel.comm.form;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.model.ZkDetailModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FormLayoutTest {

    private FormLayout form;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        form = new FormLayout(activity);
        activity.setContentView(form);
        // tenementId is required and never set in the first test, yet validate still ends true
        // there, so this type-5 field is passed over.
        form.addField(FieldView.builder().type(5).key("tenementId").required(true));
        form.addField(FieldView.builder().key("company").label("工作 单位").required(true));
        form.addField(FieldView.builder().type(4).key("marryid").label("婚姻状况").options("未婚_10,已婚_20").required(true));
        form.addField(FieldView.builder().type(3).key("isdemobilizedman").label("是否复退军人").options("是_1,否_0"));
        form.addField(FieldView.builder().type(2).key("intime1").label("首次来深日期").required(true));
    }

    @Test
    public void validateNamesTheFirstEmptyRequiredShownField() {
        assertFalse(form.validate(1));
        // The expected message drops the space from the label "工作 单位".
        assertEquals("请输入工作单位", ShadowToast.getTextOfLatestToast());

        ((TextView) form.getField("company", 1).getDataView()).setText("华强电子");
        assertFalse(form.validate(1));
        // Once company has text, the next message names intime1, so marryid is not reported
        // either, though it is required and unset.
        assertEquals("请选择首次来深日期", ShadowToast.getTextOfLatestToast());

        // Sets the date through setValue rather than through the field's view.
        form.getField("intime1", 1).setValue(new SelectOption("2024年5月1日", "2024-05-01"));
        assertTrue(form.validate(1));
    }

    @Test
    public void fillDataThenGetModelRoundTrips() {
        ZkDetailModel detail = new ZkDetailModel();
        detail.setTenementId("t-9");
        detail.setCompany("华强电子");
        detail.setMarryid("20");
        detail.setIsdemobilizedman("0");
        detail.setIntime1("2024-05-01");
        form.fillData(detail, 1);

        Map<String, Object> values = form.getValues(1);
        // Keys come back in the order the fields were added, not sorted.
        assertEquals(Arrays.asList("tenementId", "company", "marryid", "isdemobilizedman", "intime1"),
                new ArrayList<>(values.keySet()));
        // The choice field gives back the code "20" from the "已婚_20" option, not its label.
        assertEquals(Arrays.<Object>asList("t-9", "华强电子", "20", "0", "2024-05-01"),
                new ArrayList<>(values.values()));

        // getModel fills a new ZkDetailModel from the field keys, which match its property names.
        ZkDetailModel back = form.getModel(ZkDetailModel.class, 1);
        assertEquals("t-9", back.getTenementId());
        assertEquals("华强电子", back.getCompany());
        assertEquals("20", back.getMarryid());
        assertEquals("0", back.getIsdemobilizedman());
        assertEquals("2024-05-01", back.getIntime1());
    }
}
