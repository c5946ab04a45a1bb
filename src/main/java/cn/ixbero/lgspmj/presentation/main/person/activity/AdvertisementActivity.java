/*
 * Builds a form for publishing multimedia content: title, start date, estates, display period,
 * time section, speed and priority, plus up to 10 items in all across photos, videos, audio clips
 * and free-text rows. Photos, videos and audio are picked through PictureSelectorUtils with
 * request codes 100, 101 and 102. They are checked by file extension in onActivityResult and kept
 * in three lists that are shared with their grid adapters. The estate choices are loaded through
 * PersonPresenter with id 100. After a confirm dialog, submit sends the form and lists with id
 * 101, and success closes the screen.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.dialog.TimePickerHelper;
import cn.ixbero.lgspmj.presentation.main.person.adapter.AudioAdapter;
import cn.ixbero.lgspmj.presentation.main.person.adapter.ImageGridAdapter;
import cn.ixbero.lgspmj.presentation.main.person.model.AdverModel;
import cn.ixbero.lgspmj.presentation.main.person.model.EstateModel;
import cn.ixbero.lgspmj.presentation.main.person.model.FileModel;
import cn.ixbero.lgspmj.presentation.main.person.presenter.PersonPresenter;
import cn.ixbero.lgspmj.util.PictureSelectorUtils;
import cn.ixbero.lgspmj.widget.FullyGridLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.PicturePlayAudioActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.config.Constants;
import com.briberel.comm.form.FieldCheckBoxGroup;
import com.briberel.comm.form.FieldSpinner;
import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.ImageLoader;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.util.ToolbarHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener, AudioAdapter.OnAddClickListener, ImageGridAdapter.OnAddClickListener {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.form)
    FormLayout mForm;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.recycler_audio)
    RecyclerView recyclerAudio;
    @BindView(R.id.sbtn_next)
    SuperButton sbtn_next;
    @BindView(R.id.img_add)
    ImageView imageAdd;
    @BindView(R.id.linear)
    LinearLayout linearLayout;

    /**
     * Selected media for the three grids. Each adapter is given the same list object, and these
     * lists together with textViews make up the count that the limit of 10 checks.
     */
    private List<LocalMedia> photoList = new ArrayList<>();
    private List<LocalMedia> videoList = new ArrayList<>();
    private List<LocalMedia> audioList = new ArrayList<>();
    /**
     * Inflated text rows in the order they were added; submit reads each row's EditText in this
     * order.
     */
    private List<View> textViews = new ArrayList<>();//文字信息集合
    /**
     * Spinner options, each pairing a shown label with the string value that goes into the form
     * model.
     */
    private List<SelectOption> periodItems = new ArrayList<>();
    private List<SelectOption> sectionItems = new ArrayList<>();
    private List<SelectOption> speedItems = new ArrayList<>();
    private List<SelectOption> priorityItems = new ArrayList<>();

    /**
     * Field handles filled by initForm; they stay null until initForm has run.
     */
    FieldView titleView;
    FieldView startDateView;
    FieldView priorityView;
    FieldView periodView;
    FieldView sectionView;
    FieldView speedView;
    FieldView estateView;

    /**
     * 图片 适配器
     */
    private ImageGridAdapter photoAdapter;
    private ImageGridAdapter videoAdapter;
    private AudioAdapter audioAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_advertisement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initForm must run before the estate list is requested, because the reply is written into
        // estateView.
        initForm();
        initRecyclers();
        ((PersonPresenter) presenter).loadEstateList(100);
    }

    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    private void initForm() {
        ToolbarHelper.create(this, toolBar).title("多媒体信息", true).backArrow(true).apply();

        // Only the start date field gets this activity as its click listener, which is what lets
        // onClick cast any view it receives to FieldView.
        startDateView = mForm.getField("startDate", 0);
        startDateView.setOnClickListener(this);

        titleView = mForm.getField("title", 0);
        estateView = mForm.getField("estate", 0);
        periodView = mForm.getField("period", 1);
        sectionView = mForm.getField("section", 1);
        speedView = mForm.getField("speed", 1);
        priorityView = mForm.getField("priority", 1);

        // Values 1 to 9 follow list order, so a period's spinner position is its value minus one.
        periodItems.add(new SelectOption("一周", "1"));
        periodItems.add(new SelectOption("二周", "2"));
        periodItems.add(new SelectOption("一个月", "3"));
        periodItems.add(new SelectOption("两个月", "4"));
        periodItems.add(new SelectOption("三个月", "5"));
        periodItems.add(new SelectOption("半年", "6"));
        periodItems.add(new SelectOption("一年", "7"));
        periodItems.add(new SelectOption("本月底", "8"));
        periodItems.add(new SelectOption("本年底", "9"));

        sectionItems.add(new SelectOption("全天", "1"));
        sectionItems.add(new SelectOption("工作时间", "2"));
        sectionItems.add(new SelectOption("上午", "3"));
        sectionItems.add(new SelectOption("中午", "4"));
        sectionItems.add(new SelectOption("下午", "5"));
        sectionItems.add(new SelectOption("晚高峰", "6"));


        // Speed and priority values start at 0, while period and section values start at 1.
        speedItems.add(new SelectOption("慢", "0"));
        speedItems.add(new SelectOption("中", "1"));
        speedItems.add(new SelectOption("快", "2"));

        priorityItems.add(new SelectOption("普通", "0"));
        priorityItems.add(new SelectOption("高优先级", "1"));

        ((FieldSpinner) periodView.getDataView()).setData(periodItems);
        ((FieldSpinner) sectionView.getDataView()).setData(sectionItems);
        ((FieldSpinner) speedView.getDataView()).setData(speedItems);
        ((FieldSpinner) priorityView.getDataView()).setData(priorityItems);
        sbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        //默认选择工作时间
        ((FieldSpinner) sectionView.getDataView()).setSelection(1,true);
    }

    private void initRecyclers() {

        // Each grid has 4 columns. The adapter id (100 photo, 101 video, 102 audio) comes back in
        // its add callback and is reused as the picker request code.
        recyclerPhoto.setLayoutManager(new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false));
        photoAdapter = new ImageGridAdapter(this, 100, this);
        photoAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v, LocalMedia media) {
                // The enlarged photo always uses the compressed path, whereas the video and audio
                // players fall back to the original path when no compressed path is set.
                ImageLoader.showBigImage(media.getCompressPath());
            }
        });
        photoAdapter.setMediaList(photoList);
        // Each adapter gets its own limit of 10, and the limit shared by all four kinds is checked
        // separately in the add handlers.
        photoAdapter.setMaxCount(10);
        recyclerPhoto.setAdapter(photoAdapter);

        recyclerVideo.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        videoAdapter = new ImageGridAdapter(this, 101, this);
        videoAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, LocalMedia media) {
                Intent intent = new Intent(AdvertisementActivity.this, PictureVideoPlayActivity.class);
                intent.putExtra("video_path", TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
                startActivity(intent);
            }
        });
        videoAdapter.setMediaList(videoList);
        videoAdapter.setMaxCount(10);
        recyclerVideo.setAdapter(videoAdapter);

        recyclerAudio.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        audioAdapter = new AudioAdapter(this, 102, this);
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, LocalMedia media) {
                Intent intent = new Intent(AdvertisementActivity.this, PicturePlayAudioActivity.class);
                intent.putExtra("audio_path", TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
                startActivity(intent);
            }
        });
        audioAdapter.setMediaList(audioList);
        audioAdapter.setMaxCount(10);
        recyclerAudio.setAdapter(audioAdapter);
        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts every kind of item, so text rows share the single limit of 10 with the
                // three media grids.
                int count=photoList.size()+audioList.size()+videoList.size()+textViews.size();
                if (count==10){
                    ToastUtils.errorLong("单次最多上传10个素材（含图片、视频、音频、文字）");
                    return ;
                }
                // The button is hidden when 9 or more rows exist before this add. For example,
                // with 9 rows it is hidden and the new row makes 10.
                imageAdd.setVisibility(textViews.size()>=9?View.GONE:View.VISIBLE);

                //点击增加就加一条view  可以定义多条
                View view_text = LayoutInflater.from(AdvertisementActivity.this).inflate(R.layout.gv_filter_text, null);
                // Wires this row's delete icon so that it removes this same row.
                bindTextItem(view_text);
                linearLayout.addView(view_text);
                textViews.add(view_text);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only startDate registers this listener, so the cast holds; any other field name falls
        // through the switch and does nothing.
        FieldView view = (FieldView) v;
        switch (view.getFieldName()) {
            case "startDate":
                showDatePicker(view, false);
                break;
        }
    }

    @Override
    public void onAddClick(int mediaType, List<LocalMedia> images, int maxSelectNum) {
        // Stops before the picker opens when the four kinds already total 10.
        int count=photoList.size()+audioList.size()+videoList.size()+textViews.size();
        if (count==10){
            ToastUtils.errorLong("单次最多上传10个素材（含图片、视频、音频、文字）");
            return ;
        }
        // mediaType is the adapter id from initRecyclers: 100 opens the image picker and 101 the
        // video picker. Audio arrives through onAddAudioClick instead.
        switch (mediaType) {
            case 100:
                PictureSelectorUtils.openPictureSelector(this, mediaType, PictureMimeType.ofImage());
                break;
            case 101:
                PictureSelectorUtils.openPictureSelector(this, mediaType, PictureMimeType.ofVideo());
                break;
            default:
                break;
        }

    }

    @Override
    public void onAddAudioClick(int audioRequestCode, List<LocalMedia> images, int maxSelectNum) {
        int count=photoList.size()+audioList.size()+videoList.size()+textViews.size();
        if (count==10){
            ToastUtils.errorLong("单次最多上传10个素材（含图片、视频、音频、文字）");
            return ;
        }
        // The picker result comes back in onActivityResult under audioRequestCode.
        PictureSelectorUtils.openPictureSelector(this, audioRequestCode, PictureMimeType.ofAudio());
    }


    @Override
    public void onSuccess(int what, Object data) {
        // Ids 100 and 101 here are presenter request ids, separate from the picker request codes
        // with the same numbers in onActivityResult.
        if (what == 100) {
            List<EstateModel> list = (List<EstateModel>) data;
            List<SelectOption> items = new ArrayList<>();
            // Each estate becomes a checkbox option labelled with its name and valued with its id;
            // submit later splits the estate value on commas.
            for (EstateModel model : list) {
                SelectOption option = new SelectOption();
                option.setLabel(model.getEstateName());
                option.setValue(model.getId());
                items.add(option);
            }
            ((FieldCheckBoxGroup) estateView.getDataView()).setData(items);
        }else if (what == 101) {//发布多媒体
            ToastUtils.success("添加成功");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker adds nothing to the lists.
        if (resultCode == RESULT_OK) {

            List<LocalMedia> selects = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is checked. Its path is the compressed one when that is
            // set, otherwise the original.
            LocalMedia media=selects==null||selects.size()==0?null:selects.get(0);
            //校验是否存在混乱数据
            switch (requestCode) {
                case 100:
                    // contains is case-sensitive, so a path with .jpg matches while one with .JPG
                    // does not.
                    if(media!=null && !(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()).contains(".jpg")) {
                        ToastUtils.warning("请选择jpg类型图片文件");
                    }else{
                        // Setting the same list again and notifying the adapter redraws the grid
                        // with the appended items.
                        photoList.addAll(selects);
                        photoAdapter.setMediaList(photoList);
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 101:
                    if(media!=null && !(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()).contains(".mp4")) {
                        ToastUtils.warning("请选择mp4类型视频文件");
                    }else{
                        videoList.addAll(selects);
                        videoAdapter.setMediaList(videoList);
                        videoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 102:
                    if(media!=null && !(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()).contains(".mp3")) {
                        ToastUtils.warning("请选择mp3类型音频文件");
                    }else{
                        audioList.addAll(selects);
                        audioAdapter.setMediaList(audioList);
                        audioAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }


    }

    private void showDatePicker(FieldView view, boolean includeTime) {
        // The field's current text is parsed with the date pattern to preset the picker; the only
        // caller passes includeTime as false.
        TimePickerHelper.showTimePicker(this, TimeUtils.string2Date((String) view.getValue(), Constants.DateFormats.DATE),
                includeTime, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked day is formatted with the date pattern and given a fixed
                        // midnight time string, so the time of day returned by the picker is
                        // dropped.
                        view.setValue(TimeUtils.date2String(date, Constants.DateFormats.DATE) + " 00:00:00");
                    }
                });
    }

    private void bindTextItem(View view) {
        final EditText edit_text = view.findViewById(R.id.edit);
        ImageView imageView =view.findViewById(R.id.iv_del);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing from the layout and the list together keeps the shared count right. The
                // add button shows again once fewer than 10 rows remain.
                linearLayout.removeView(view);
                textViews.remove(view);
                imageAdd.setVisibility(textViews.size()>=10?View.GONE:View.VISIBLE);
            }
        });
    }

    private void submit() {
        // Nothing is built or sent unless the form validates.
        if (mForm.validate(1)) {

            AdverModel adverModel = mForm.getModel(AdverModel.class, 0);

            List<EstateModel> estates = new ArrayList<>();
            // The estate value is a comma-separated id string; for example, "3,7" gives two
            // EstateModel entries with ids 3 and 7.
            for (String areaId : adverModel.getEstate().split(",")) {
                EstateModel area = new EstateModel();
                area.setEstateId(areaId);
                estates.add(area);
            }
            adverModel.setEstateList(estates);

            // Media files go into fileList and text rows into textList. The type codes are 0 for
            // photo, 1 for video, 3 for audio and 2 for text.
            List<FileModel> fileList = new ArrayList<>();
            List<FileModel> textList = new ArrayList<>();
            for (LocalMedia media : photoList) {
                FileModel m = new FileModel();
                m.setFilesPath(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
                m.setFileType(0);
                fileList.add(m);
            }
            for (LocalMedia media : videoList) {
                FileModel m = new FileModel();
                m.setFilesPath(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
                m.setFileType(1);
                fileList.add(m);
            }
            for (LocalMedia media : audioList) {
                FileModel m = new FileModel();
                m.setFilesPath(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
                m.setFileType(3);
                fileList.add(m);
            }
            for(View view:textViews){
                String text=((EditText)view.findViewById(R.id.edit)).getText().toString();
                FileModel m = new FileModel();
                // For a text row, the typed text itself is stored in the path field.
                m.setFilesPath(text);
                m.setFileType(2);
                textList.add(m);
            }
            // The request is sent only from the dialog callback. Its id 101 leads onSuccess to
            // show a toast and close the screen.
            DialogUtils.showMessageDialog((Context) this, "提交后上传的多媒体信息将不允许修改，是否继续？", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    ((PersonPresenter) presenter).submitAdvert(adverModel,fileList,textList, 101);
                }
            });
        }
    }

}
