/*
 * Carries the file picker's settings (selection limit, extension filter, start folder and
 * recursive listing) as a Serializable so they can travel in an Intent. FileSelectFragment reads
 * them from the "fileSelectBuilder" extra. Instances are only created through Builder, whose
 * defaults apply to any field left unset.
 */
package com.briberel.comm.picker.file;

import java.io.Serializable;

public class FileSelectConfig implements Serializable
{
    /**
     * Becomes FileSelectAdapter's selection limit.
     */
    private int maxCount;

    /**
     * Null or empty means no extension filter. Otherwise a file passes if its extension contains
     * any entry in lower or upper case.
     */
    private String[] extensions;

    // 起始目录
    private String rootPath;

    /**
     * Whether listing descends into subdirectories; false lists only the current directory.
     */
    private boolean recursive;


    private FileSelectConfig(Builder builder)
    {
        maxCount = builder.maxCount;
        extensions = builder.extensions;
        rootPath = builder.rootPath;
        recursive = builder.recursive;
    }


    public int getMaxCount()
    {
        return maxCount;
    }

    public String[] getExtensions()
    {
        return extensions;
    }

    public String getRootPath()
    {
        return rootPath;
    }

    public boolean isRecursive()
    {
        return recursive;
    }

    /**
     * @return Builder 构建对象
     * @see FileSelectConfig
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * 构建FileSelectConfig的Builder
     *
     * @see FileSelectConfig
     */
    public final static class Builder
    {
        /**
         * 最大选择个数，默认5个
         */
        private int maxCount = 5;

        private int requestCode;
        private String[] extensions;

        /**
         * Evaluated when each Builder is created, so every builder starts from the absolute path
         * that StorageUtils.getDefaultDirectory returns unless setRootPath replaces it.
         */
        private String rootPath = com.camera.internal.storage.StorageUtils.getDefaultDirectory(null).getAbsolutePath();

        /**
         * False lists only the opened folder. Submitting a search ignores this flag and always
         * lists recursively.
         */
        private boolean recursive = false;

        private Builder()
        {
        }

        /**
         * Maximum Count
         */
        public Builder setMaxCount(int maxCount)
        {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setRequestCode(int requestCode)
        {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setExtensions(String[] extensions)
        {
            this.extensions = extensions;
            return this;
        }

        public Builder setRootPath(String rootPath)
        {
            this.rootPath = rootPath;
            return this;
        }

        public Builder setRecursive(boolean recursive)
        {
            this.recursive = recursive;
            return this;
        }

        /**
         * Build the config
         */
        public FileSelectConfig build()
        {
            // Copies maxCount, extensions, rootPath and recursive into a new config.
            return new FileSelectConfig(this);
        }

    }
}
