/*
 * Binds MjkSlActivity's toolbar, form, submit button and building field by id. Clicks on the last
 * two are routed to onViewClicked. Both clickable views are kept so that unbind can detach their
 * listeners after nulling the fields. The stored target records whether the bindings are live, and
 * a second unbind throws.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.allen.library.SuperButton;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;

public class MjkSlActivity_ViewBinding implements Unbinder {
    private MjkSlActivity target;

    private View submitClickView;
    private View buildingClickView;

    @UiThread
    public MjkSlActivity_ViewBinding(final MjkSlActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
        // A single lookup serves both the field and the click listener. castView then checks that
        // the view is a SuperButton.
        view = Utils.findRequiredView(source, R.id.sbtn_submit, "field 'sbtnSubmit' and method 'onViewClicked'");
        target.sbtnSubmit = Utils.castView(view, R.id.sbtn_submit, "field 'sbtnSubmit'", SuperButton.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onViewClicked and pass the clicked view, which that
                // method switches on by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fv_building, "field 'fvBuilding' and method 'onViewClicked'");
        // castView throws if the fv_building view is not a FieldView.
        target.fvBuilding = Utils.castView(view, R.id.fv_building, "field 'fvBuilding'", FieldView.class);
        buildingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MjkSlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.form = null;
        target.sbtnSubmit = null;
        target.fvBuilding = null;

        // Both listeners are detached so that neither view keeps target reachable after unbind.
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        buildingClickView.setOnClickListener(null);
        buildingClickView = null;
    }
}
