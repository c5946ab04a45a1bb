/*
 * Binds FileModel rows for the file picker and tracks which files are selected, up to maxSelect.
 * Clicking a folder forwards to the item click listener so the fragment can open it. Clicking a
 * file toggles its checkbox and adds it to or removes it from selectedFiles, which the fragment
 * reads to show the count and to return the result.
 */
package com.briberel.comm.picker.file;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briberel.comm.R;
import com.briberel.comm.util.ToastUtils;

import java.util.ArrayList;

public class FileSelectAdapter extends BaseQuickAdapter
{
    /**
     * The fragment reads this selection through getSelectedFiles. Membership uses
     * FileModel.equals, so a reloaded model with the same path still counts as selected.
     */
    ArrayList<FileModel> selectedFiles = new ArrayList<>();

    /**
     * Defaults to 5; the fragment replaces it with the config's maxCount.
     */
    private int maxSelect = 5;

    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        convertItem(helper, (FileModel)item);
    }

    public FileSelectAdapter()
    {
        super(R.layout.comm_item_file);
    }

    protected void convertItem(final BaseViewHolder holder, final FileModel file)
    {
        View rootView = holder.getView(R.id.rl_file_root);
        final AppCompatCheckBox checkBox = holder.getView(R.id.cb_file);
        // Folders have no checkbox; they can only be opened.
        checkBox.setVisibility(file.isDirectory() ? View.GONE : View.VISIBLE);

        holder.setImageResource(R.id.img_file_type, file.getIconRes());
        holder.setText(R.id.tv_file_name, file.getName());
        // Shows checked if either the model's flag or the selection list says so, which keeps
        // selections visible after a folder is reloaded as new models.
        checkBox.setChecked(file.isChecked() || selectedFiles.contains(file));
        rootView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (file.isDirectory())
                {
                    // Subtracts the header count so the position indexes the data list.
                    getOnItemClickListener().onItemClick(FileSelectAdapter.this, view,
                            holder.getLayoutPosition() - getHeaderLayoutCount());
                }
                else
                {
                    // A checked file can always be unchecked, even at the limit
                    if (selectedFiles.size() < maxSelect || checkBox.isChecked())
                    {
                        // The new state is the opposite of what the box shows. With maxSelect 5
                        // and 5 files selected, clicking an unchecked file shows the toast, while
                        // clicking a checked file unchecks it and removes it from the list.
                        file.setChecked(!checkBox.isChecked());
                      if (file.isChecked()) {
                          FileSelectAdapter.this.selectedFiles.add(file);
                      }else {
                          FileSelectAdapter.this.selectedFiles.remove(file);
                      }
                        // Fires the fragment's adapter observer, which updates the confirm
                        // button's count.
                        notifyItemChanged(holder.getAdapterPosition());
                    }else {
                        ToastUtils.warning("最多选择"+maxSelect+"个文件");
                    }
                }
            }
        });
    }


    public void setMaxSelect(int maxSelect)
    {
        this.maxSelect = maxSelect;
    }

    public ArrayList<FileModel> getSelectedFiles()
    {
        return selectedFiles;
    }

    /**
     * Unchecks every loaded model and empties the selection, including files selected in other
     * folders. notifyDataSetChanged redraws the rows and refreshes the count.
     */
    public void clearSelection()
    {
        for (Object file : getData())
        {
            ((FileModel)file).setChecked(false);
        }

        selectedFiles.clear();
        notifyDataSetChanged();
    }
}
