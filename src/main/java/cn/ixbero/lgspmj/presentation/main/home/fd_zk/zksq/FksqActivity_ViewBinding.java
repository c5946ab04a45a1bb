/*
 * Connects the activity's layout views to its fields and click handlers. The building field,
 * contacts icon and history icon call onViewClicked(View), while the send button calls the
 * no-argument onViewClicked. Views with listeners are kept so unbind can detach them, and unbind
 * works only once.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zksq;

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

public class FksqActivity_ViewBinding implements Unbinder {
    private FksqActivity target;

    private View sendView;

    private View buildingView;

    private View contactsView;

    private View historyView;

    @UiThread
    public FksqActivity_ViewBinding(final FksqActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so layout and fields must stay in step.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
        view = Utils.findRequiredView(source, R.id.fv_building, "field 'fvBuilding' and method 'onViewClicked'");
        target.fvBuilding = Utils.castView(view, R.id.fv_building, "field 'fvBuilding'", FieldView.class);
        buildingView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
        // dialogs or send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fvMjj = Utils.findRequiredViewAsType(source, R.id.fv_mjj, "field 'fvMjj'", FieldView.class);
        view = Utils.findRequiredView(source, R.id.btn_fasong, "method 'onViewClicked'");
        sendView = view;
        // The send button maps to the parameterless handler because it needs no view id to choose
        // a branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_txl, "method 'onViewClicked'");
        contactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_ls, "method 'onViewClicked'");
        historyView = view;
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
        FksqActivity target = this.target;
        // A second unbind throws, because target has already been cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.form = null;
        target.fvBuilding = null;
        target.fvMjj = null;

        // Removing the listeners stops these views from holding a reference to the activity after
        // it is unbound.
        buildingView.setOnClickListener(null);
        buildingView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        contactsView.setOnClickListener(null);
        contactsView = null;
        historyView.setOnClickListener(null);
        historyView = null;
    }
}
