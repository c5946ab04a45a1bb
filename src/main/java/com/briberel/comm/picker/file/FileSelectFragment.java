/*
 * Drives the file picker screen. It lists the current folder through FileListLoader, shows the
 * folder path as a breadcrumb in ArrowView, filters by the config's extensions and the search
 * text, and returns the chosen files to the calling activity. The breadcrumb's last item is the
 * folder being shown: opening a folder adds an item, and back calls goBack. Typing reloads the
 * current folder, submitting a search lists it recursively, and the adapter observer keeps the
 * confirm button's count in step with the selection.
 */
package com.briberel.comm.picker.file;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.R;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.FileDirs;
import com.briberel.comm.util.ToolbarHelper;
import com.briberel.comm.widget.arrow.ArrowItem;
import com.briberel.comm.widget.arrow.ArrowView;
import com.briberel.comm.widget.seacher.SuperSearchView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSelectFragment extends BaseListFragment
{

    Toolbar toolbar;

    SuperSearchView searchView;

    ArrowView pathArrow;


    private SuperButton confirmButton;

    private FileSelectConfig config;

    @Override
    protected void onItemClick(Object item,int position)
    {
        onFileClick((FileModel)item, position);
    }
    @Override
    protected BasePresenter createPresenter()
    {
        return createLoader();
    }


    @Override
    protected void initView(View rootView,Bundle savedInstanceState)
    {
        // Read before super.initView and before any load, because createAdapter and loadData both
        // dereference config; the extra must therefore be present.
        config = (FileSelectConfig)activity.getIntent().getSerializableExtra("fileSelectBuilder");
        super.initView(rootView,savedInstanceState);
        pathArrow = ButterKnife.findById(rootView, R.id.arrowView);
        confirmButton =  ButterKnife.findById(rootView, R.id.btn_ok);
        searchView = ButterKnife.findById(rootView, R.id.search_view);
        toolbar = ButterKnife.findById(rootView, R.id.tool_bar);
        // The root item uses the root path as both title and subtitle; loadData lists the subtitle
        // of the last item.
        pathArrow.setFirstArrowModel(new ArrowItem(config.getRootPath(), config.getRootPath()));
        pathArrow.setOnArrowItemClickListener(new ArrowView.OnArrowItemClickListener()
        {
            @Override
            public void onArrowItemClick(ArrowItem model)
            {
                // Reloads whichever folder is now last in the breadcrumb.
                refresh();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ArrayList<FileModel> selectedList = ((FileSelectAdapter)adapter).getSelectedFiles();

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selectedList", selectedList);
                // Sets result code 144, with the selection under "selectedList", before finishing.
                activity.setResult(144, intent);
                ActivityUtils.finishActivity(activity);
            }
        });

        setupToolbar();
    }

    private void setupToolbar()
    {
        ToolbarHelper.create(activity, toolbar)
                .backArrow(true)
                .menu(R.menu.comm_menu_file_seacher)
                .apply();

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                // Clear empties the whole selection; every menu item is reported as handled.
                if (menuItem.getItemId() == R.id.action_clear)
                {
                    ((FileSelectAdapter)adapter).clearSelection();
                }

                return true;
            }
        });

        // 配置搜索框的hint
        if (config.getExtensions() != null)
        {
            // With extensions {"doc", "pdf"}, Arrays.toString gives "[doc, pdf]" and the hint
            // becomes "查找doc, pdf".
            String hint = "查找" + Arrays.toString(config.getExtensions());
            hint = hint.replace("[", "");
            hint = hint.replace("]", "");
            searchView.setSearchHint(hint);
        }
        searchView.setMenuItem(toolbar.getMenu().findItem(R.id.action_search), true);
        searchView.setQueryForFirstTextChange(false);
        searchView.setOnQueryChangeListener(new SuperSearchView.OnQueryChangeListener()
        {
            // Searches recursively from the current folder with matchDirectories false, so folders
            // must pass the name and extension checks like files. The 5678 code tags the request
            // so handleBack can cancel it.
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                ((FileListLoader)presenter)
                        .loadFiles(pathArrow.getLastModel().getSubtitle(),
                                new FileNameFilter(config.getExtensions(), searchView.getText(), false), true,
                                5678);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Each edit reloads the current folder through loadData, filtered by the new text.
                refresh();
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.comm_activity_file_select;
    }

    protected FileListLoader createLoader()
    {
        return new FileListLoader();
    }

    protected FileSelectAdapter createAdapter()
    {
        // The observer is registered before the adapter is returned, so count updates start with
        // the first change.
        FileSelectAdapter adapter = new FileSelectAdapter();
        adapter.registerAdapterDataObserver(adapterObserver);

        adapter.setMaxSelect(config.getMaxCount());
        return adapter;
    }

    @Override
    protected RequestConfig getRequestConfig()
    {
        // Load-more is off, so each load returns the folder's whole listing at once.
        return RequestConfig.builder().enableLoadMore(false).build();
    }

    /**
     * Lists the breadcrumb's last folder with matchDirectories true, so folders stay visible when
     * their name contains the query, and follows the config's recursive flag; page and pageSize
     * are not used.
     */
    @Override
    protected void loadData(int what, int page, int pageSize)
    {
        ((FileListLoader)presenter)
                .loadFiles(pathArrow.getLastModel().getSubtitle(),
                        new FileNameFilter(config.getExtensions(), searchView.getText(), true),
                        config.isRecursive(),
                        what);
    }

    /**
     * Only folders react here; file clicks are handled inside the adapter. The new breadcrumb item
     * takes the name as title and the path as subtitle, and the search is closed.
     */
    protected void onFileClick(FileModel item, int position)
    {
        if (item.isDirectory())
        {
            pathArrow.addArrowModel(new ArrowItem(item.getName(), item.getPath()), false);
            searchView.closeSearch();
        }
    }

    /**
     * Both callbacks rewrite the button text as 选中(n) from the adapter's selection; three selected
     * files show 选中(3).
     */
    RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver()
    {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount)
        {
            List<FileModel> selectedFiles = ((FileSelectAdapter)adapter).getSelectedFiles();
            confirmButton.setText("选中(" + selectedFiles.size() + ")");
        }

        @Override
        public void onChanged()
        {
            List<FileModel> selectedFiles = ((FileSelectAdapter)adapter).getSelectedFiles();
            confirmButton.setText("选中(" + selectedFiles.size() + ")");
        }
    };

    public boolean handleBack()
    {
        // Back first cancels a running search (5678), then tries to step the breadcrumb back. Only
        // when neither does anything is the observer removed and false returned, letting the
        // activity handle back.
        if (((FileListLoader)presenter).cancelRequest(5678) || pathArrow.goBack())
        {
            return true;
        }

        ((FileSelectAdapter)adapter).unregisterAdapterDataObserver(adapterObserver);
        return false;
    }

    /**
     * 文件后缀名过滤器
     */
    class FileNameFilter implements FileFilter
    {
        private String[] extensions;

        private CharSequence query;

        /**
         * 可以匹配文件夹名称或者文件名
         */
        private boolean matchDirectories;

        public FileNameFilter(String[] extensions, CharSequence query, boolean matchDirectories)
        {
            this.extensions = extensions;
            this.query = query;
            this.matchDirectories = matchDirectories;
        }

        /**
         * The query is a case-sensitive substring test on the name. A folder is checked by its
         * FileDirs.fileName when matchDirectories is true; otherwise folders and files are both
         * checked by FileUtils.getFileName.
         */
        public boolean accept(File pathname)
        {
            if (!StringUtils.isEmpty(query))
            {
                if (pathname.isDirectory() && matchDirectories)
                {
                    if (!FileDirs.fileName(pathname.getAbsolutePath()).contains(query.toString()))
                    {
                        return false;
                    }
                }
                else if (!FileUtils.getFileName(pathname).contains(query.toString()))
                {
                    return false;
                }
            }

            // With matchDirectories true, folders skip the extension check, so they stay listed
            // and can be opened.
            if (pathname.isDirectory() && matchDirectories)
            {
                return true;
            }

            if (extensions == null || extensions.length <= 0)
            {
                return true;
            }

            for (int fileIndex = 0; fileIndex < extensions.length; fileIndex++)
            {
                String extension = FileUtils.getFileExtension(pathname);

                // Tests the entry's extension against each configured extension in lower and upper
                // case, so "pdf" accepts both report.pdf and REPORT.PDF.
                if (extension.contains(extensions[fileIndex].toLowerCase())
                        || extension.contains(extensions[fileIndex].toUpperCase()))
                {
                    return true;
                }
            }

            return false;
        }
    }
}
