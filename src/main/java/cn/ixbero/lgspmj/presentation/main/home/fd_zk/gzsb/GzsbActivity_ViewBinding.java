/*
 * Connects GzsbActivity to its layout: five views are stored in its fields, and the building field
 * and the submit button get click listeners that call onViewClicked. Both clickable views are also
 * kept in this object so unbind can detach their listeners, including the submit button, which the
 * activity holds no field for. unbind can succeed once, and a second call throws
 * IllegalStateException.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;

public class GzsbActivity_ViewBinding implements Unbinder {

    private GzsbActivity target;
    private View buildingClickView;
    private View submitView;

    @UiThread
    public GzsbActivity_ViewBinding(GzsbActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
        target.fvCjyc = Utils.findRequiredViewAsType(source, R.id.fv_cjyc, "field 'fvCjyc'", FieldView.class);
        target.fvSbsm = Utils.findRequiredViewAsType(source, R.id.fv_sbsm, "field 'fvSbsm'", FieldView.class);
        view = Utils.findRequiredView(source, R.id.fv_building, "field 'fvBuilding' and method 'onViewClicked'");
        // One lookup of this view serves both as the fvBuilding field and as the click source, and
        // castView checks that it is a FieldView.
        target.fvBuilding = Utils.castView(view, R.id.fv_building, "field 'fvBuilding'", FieldView.class);
        buildingClickView = view;
        // The debouncing listener filters quick repeated clicks, so a fast double tap does not
        // open two pickers or send two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.sbtn_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GzsbActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.form = null;
        target.fvCjyc = null;
        target.fvSbsm = null;
        target.fvBuilding = null;

        // The listeners are removed before the references are dropped, so the views stop calling
        // into the released activity.
        buildingClickView.setOnClickListener(null);
        buildingClickView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
