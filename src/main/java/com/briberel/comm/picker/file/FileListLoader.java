/*
 * Lists a folder's entries through an Rx pipeline and hands the resulting list of FileModel
 * objects to the base presenter's request under a caller-supplied what code.
 */
package com.briberel.comm.picker.file;

import rx.functions.Func1;
import rx.Observable;

import com.blankj.utilcode.util.FileUtils;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.FileDirs;

import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.List;

public class FileListLoader extends BasePresenter {

    /**
     * Lists rootPath through the filter, descending into subfolders when recursive is true. It
     * sorts the entries with FileComparator, turns each File into an unchecked FileModel and
     * collects them back into one list. The fragment passes what 5678 for searches so that
     * handleBack can cancel that request.
     */
    public void loadFiles(String rootPath, final FileFilter fileNameFilter, final boolean recursive, int what) {

        request(Observable.just(rootPath)
                .map(new Func1<String, List<File>>() {
                    @Override
                    public List<File> call(String path) {
                        List<File> files = FileUtils.listFilesInDirWithFilter(path, fileNameFilter,
                                recursive);
                        // Sorting happens before flattening. from emits in list order and toList
                        // collects in emission order, so the sort order survives to the final
                        // list.
                        Collections.sort(files, new FileComparator());
                        return files;
                    }
                })
                .flatMap(new Func1<List<File>, Observable<File>>() {
                    @Override
                    public Observable<File> call(List<File> files) {
                        return Observable.from(files);
                    }
                })
                .map(new Func1<File, FileModel>() {
                    @Override
                    public FileModel call(File file) {
                        FileModel model = new FileModel();
                        model.setPath(file.getAbsolutePath());
                        model.setChecked(false);
                        model.setDirectory(FileUtils.isDir(file));
                        // Folders take their name from FileDirs.fileName on the absolute path;
                        // files take theirs from FileUtils.getFileName.
                        model.setName(
                                model.isDirectory() ? FileDirs.fileName(file.getAbsolutePath()) : FileUtils.getFileName(file));

                        return model;
                    }
                })
                .toList(), what);
    }
}
