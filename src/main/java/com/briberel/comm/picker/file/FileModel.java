/*
 * Represents one entry in the file picker list: a file or folder with its display name, absolute
 * path, checked flag and type icon. FileListLoader creates instances, FileSelectAdapter checks and
 * unchecks them, and the fragment returns the selected ones to the caller as a Parcelable list.
 * Equality is by path, so a model reloaded from disk matches one already in the adapter's
 * selection.
 */
package com.briberel.comm.picker.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.briberel.comm.R;

public class FileModel implements Parcelable
{
    public static final Creator<FileModel> CREATOR = new Creator<FileModel>()
    {
        @Override
        public FileModel createFromParcel(Parcel source)
        {
            return readModel(source);
        }

        @Override
        public FileModel[] newArray(int size)
        {
            return newModels(size);
        }

        public FileModel readModel(Parcel source)
        {
            return new FileModel(source);
        }

        public FileModel[] newModels(int size)
        {
            return new FileModel[size];
        }
    };

    private String name;

    private String path;

    private int iconRes;

    private boolean checked;

    private boolean directory;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    /**
     * Recomputes the icon on every call and caches it in iconRes. Folders get the folder icon.
     * Files are matched by extension in the order doc, xls, ppt, pdf, txt, and get the generic
     * icon when there is no extension or no match.
     */
    public int getIconRes()
    {
        if (isDirectory())
        {
            iconRes = R.mipmap.icon_wjj;
        }
        else
        {
            String extension = FileUtils.getFileExtension(path);
            if (StringUtils.isEmpty(extension))
            {
                iconRes = R.mipmap.icon_file;
            }
            else if (extension.contains("doc"))
            {
                iconRes = R.mipmap.icon_word;
            }
            else if (extension.contains("xls"))
            {
                iconRes = R.mipmap.icon_excel;
            }
            else if (extension.contains("ppt"))
            {
                iconRes = R.mipmap.icon_ppt;
            }
            else if (extension.contains("pdf"))
            {
                iconRes = R.mipmap.icon_pdf;
            }
            else if (extension.contains("txt"))
            {
                iconRes = R.mipmap.icon_txt;
            }
            else
            {
                iconRes = R.mipmap.icon_file;
            }
        }

        return iconRes;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public boolean isDirectory()
    {
        return directory;
    }

    public void setDirectory(boolean directory)
    {
        this.directory = directory;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public int hashCode()
    {
        // Returns a constant, so models with equal paths always have equal hashes;
        // ArrayList.contains in the adapter relies on equals, not on this value.
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        FileModel fileModel = (FileModel)o;
        // Two models with the same path are equal regardless of name, checked state or folder
        // flag.
        return path.equals(fileModel.path);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.name);
        dest.writeString(this.path);
        // Writes iconRes as last cached by getIconRes, which is 0 if getIconRes was never called.
        // The write order must match the Parcel constructor.
        dest.writeInt(this.iconRes);
        dest.writeByte(this.checked ? (byte)1 : (byte)0);
        dest.writeByte(this.directory ? (byte)1 : (byte)0);
    }

    public FileModel()
    {
    }

    /**
     * Reads in the same order writeToParcel uses: name, path, iconRes, checked, directory.
     */
    protected FileModel(Parcel in)
    {
        this.name = in.readString();
        this.path = in.readString();
        this.iconRes = in.readInt();
        this.checked = in.readByte() != 0;
        this.directory = in.readByte() != 0;
    }
}
