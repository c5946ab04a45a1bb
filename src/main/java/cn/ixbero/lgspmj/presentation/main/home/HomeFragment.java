/*
 * Runs the home screen: a menu grid, a strip of scrolling notices, and a card that pages through
 * buildings so the user can pick a door and open it. Opening prefers Bluetooth: openDoor checks
 * prerequisites, scans for the door's MAC, connects, subscribes to notifications, writes the door
 * key, answers the door's returned value with a secured packet, and then reads the open result.
 * Each Bluetooth outcome that is recorded goes through finishOpenDoor, which saves the result
 * through the presenter and, on failure, falls back to a network open. Presenter work reports back
 * through the onTask callbacks, keyed by task id. currentDoor, startTime, the finished flag and
 * the timeout runnable are shared by all steps of one open attempt.
 */
package cn.ixbero.lgspmj.presentation.main.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.MenuItems;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.bluetooth.BtReceiver;
import cn.ixbero.lgspmj.bluetooth.Protocol;
import cn.ixbero.lgspmj.bluetooth.Reply;
import cn.ixbero.lgspmj.bluetooth.StatusListener;
import cn.ixbero.lgspmj.dialog.DialogUtils;
import cn.ixbero.lgspmj.error.ParamException;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildPagerConditionModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingPagerModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.DoorModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.OpenDoorBlueToothResultModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkOpenPresenter;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.ZkInputInfoActivity;
import cn.ixbero.lgspmj.util.LocationUtils;
import cn.ixbero.lgspmj.widget.mjkcard.MjkCardView2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMarqueeFactory;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.briberel.comm.base.BaseFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.entity.SortableEntity;
import com.briberel.comm.common.LogUtil;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.base.list.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Implements StatusListener so that the BtReceiver built in initBluetooth can report Bluetooth
 * adapter state changes to onStatus.
 */
public class HomeFragment extends BaseFragment implements StatusListener {


    /**
     * Used in onConnected to find the GATT service, and in writeData as the service for every
     * write.
     */
    static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic that openDoor's flow subscribes to; the door's replies arrive through it in
     * onCharacteristicChanged.
     */
    static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic that writeData sends the key and secured packets to.
     */
    static final UUID WRITE_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the menu entries from MenuItems.getZkMenus; onTaskNext for task -5 updates the entry
     * at index 2 in place.
     */
    HomeAdapter<SortableEntity> itemAdapter;

    @BindView(R.id.mjk_card)
    MjkCardView2 mjk_card;
    /**
     * Door of the open attempt in progress, set by openDoor and read by the scan, connect and
     * notify callbacks and by finishOpenDoor, so only one attempt can be tracked at a time.
     */
    DoorModel currentDoor;
    /**
     * Built lazily by showProgress and set back to null when dismissed, so that updateProgress
     * does nothing while no dialog exists.
     */
    private MaterialDialog progressDialog;
    /**
     * Set to true by finishOpenDoor and cleared by openDoor; onSendTimeout records a timeout only
     * while it is still false.
     */
    private boolean openInProgress = false;
    //蓝牙开关门指令超时时间
    private long timeoutMillis = 7000;
    //超时handler
    Handler handler = new Handler();
    /**
     * Stored once so that removeCallbacks in openDoor and finishOpenDoor removes the exact
     * instance that postDelayed queued.
     */
    Runnable timeoutRunnable = this::onSendTimeout;
    /**
     * Set only when this fragment's own enable() call succeeded; onStatus reacts only then, and
     * onDestroy uses it to turn the adapter back off.
     */
    boolean bluetoothEnabledByApp = false;
    /**
     * Set in checkBluetoothPrerequisites; finishOpenDoor subtracts it from the current time to get
     * the attempt's total time.
     */
    long startTime;
    BtReceiver btReceiver;

    @BindView(R.id.marqueeView)
    View marqueeView;
    @BindView(R.id.img_marquee_remove)
    View img_marquee_remove;
    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView simpleMarqueeView;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }


    /**
     * Fires 7000 ms after openDoor arms it. If no result was recorded by then, it records a
     * failure, which also starts the network open.
     */
    private void onSendTimeout() {
        if (!openInProgress) {
            updateProgress("发送数据到蓝牙连接超时");
            finishOpenDoor("0", "发送数据到蓝牙连接超时");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void loadData() {
        // Clearing the card makes it fetch buildings again through requestBuildingPage, and the
        // notice strip is refreshed at the same time.
        mjk_card.reset();
        ((ZkOpenPresenter) presenter).loadNotices(-4);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only for that user type is the pending count fetched; its result lands on menu index 2
        // in onTaskNext.
        if (UserModel.isWgb()) {
            ((ZkOpenPresenter) presenter).loadWgbPendingCount(-5);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The marquee and refresh layout are set up first, because the callbacks wired below can
        // trigger loads that report into them.
        initMarquee();
        initRefreshLayout();
        itemAdapter = new HomeAdapter<>();
        itemAdapter.addData(MenuItems.getZkMenus());
        itemAdapter.setOnItemClickListener(this::onItemClick);
        // The last argument is the item count taken from the adapter after the menu entries were
        // added.
        RecyclerViewHelper.setup(recyclerview, false, itemAdapter, itemAdapter.getData().size());
        // The card reports a chosen building to handleBuilding and asks for building pages through
        // requestBuildingPage.
        mjk_card.setUp(activity, this::handleBuilding, this::requestBuildingPage);


        initBluetooth();


    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SortableEntity item = itemAdapter.getItem(position);
        // Each menu entry carries the Activity class to start, so tapping an entry needs no
        // per-item code here.
        ActivityUtils.startActivity(activity, item.getClazz());
    }

    /**
     * Uses the building's own door list when it has one; otherwise it loads doors with task 3, and
     * onTaskNext then shows the same chooser.
     */
    private void handleBuilding(BuildingModel buildingModel) {
        List<DoorModel> list = buildingModel.getDoorModellist();
        if (list != null && list.size() > 0) {
            showDoorChooser(list);
        } else {
            ((ZkOpenPresenter) presenter).loadDoors(buildingModel, 3);
        }

    }


    /**
     * The request code from the card becomes the presenter task id, and the 5888/5889 branches of
     * the onTask callbacks route results back to the card.
     */
    private void requestBuildingPage(BuildPagerConditionModel buildPagerConditionModel) {
        ((ZkOpenPresenter) presenter).loadBuildingPage(buildPagerConditionModel.getKeyword(), buildPagerConditionModel.getPageIndex()
                , buildPagerConditionModel.getPageSize(), buildPagerConditionModel.getRequestCode());
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(R.color.comm_pink, R.color.comm_green, R.color.comm_amber,
                R.color.comm_red, R.color.comm_blue, R.color.comm_yellow);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the card is reset on a pull; the spinner stops when the resulting building
                // load completes or fails.
                mjk_card.reset();
            }
        });
    }


    private void initBluetooth() {
        // Each scan is capped at 2000 ms; after that onScanFinished runs and reports a failure if
        // the door's MAC was not seen.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(2000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        int timeOut = 5000; // 连接超时
        // A connect that takes longer than 5000 ms ends in onConnectFail.
        BleManager.getInstance().setConnectOverTime(timeOut);
        // Passing this as the listener routes adapter state changes to onStatus, which resumes an
        // open once Bluetooth comes on.
        btReceiver = new BtReceiver(activity, this);

    }


    private void initMarquee() {
        marqueeFactory = new SimpleMarqueeFactory<>(Utils.getApp());
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        // Tapping a notice shows its full text in a dialog, since the strip may show only part of
        // it.
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, String>() {
            @Override
            public void onItemClick(MarqueeFactory.ViewHolder<TextView, String> holder) {
                String messageContent = holder.data;
                MaterialDialog done = new MaterialDialog.Builder(activity)
                        .title("消息提醒")
                        .content(messageContent)
                        .autoDismiss(true)
                        .positiveText("我知道了")
                        .build();

                done.show();
            }
        });
        // Closing the strip stops the flipping as well as hiding it; it appears again only when
        // notices load with a non-empty list.
        img_marquee_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleMarqueeView.stopFlipping();
                marqueeView.setVisibility(View.GONE);
            }
        });

        simpleMarqueeView.startFlipping();
    }


    //消息滚动
    private SimpleMarqueeFactory marqueeFactory;

    @Override
    protected void tryLazyLoad() {
        super.tryLazyLoad();
        // Restarts the strip if releaseOnInvisible stopped it.
        if (!simpleMarqueeView.isFlipping()) {
            simpleMarqueeView.startFlipping();
        }
    }

    @Override
    protected void releaseOnInvisible() {
        // Stops the flipping while the fragment is not visible; tryLazyLoad starts it again.
        if (simpleMarqueeView.isFlipping()) {
            simpleMarqueeView.stopFlipping();
        }

        super.releaseOnInvisible();
    }

    protected ZkOpenPresenter initPresenter() {
        return new ZkOpenPresenter();
    }


    // 任务号: 2 网络开门, 3 门列表, -4 滚动消息, -5 待处理数量, -6 蓝牙开门记录, 5888/5889 楼栋分页
    @Override
    public void onTaskStart(int taskId) {
        // Only tasks 2, 5888/5889 and -4 get their own start handling; any other id goes to the
        // base class. The network-open dialog can be cancelled, which cancels request 2.
        if (2 == taskId) {
            showProgress("正在为您开门,请稍候...", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((ZkOpenPresenter) presenter).cancelRequest(2);
                }
            });
        } else if (taskId == 5888 || taskId == 5889) {
            mRefreshLayout.setRefreshing(true);
            // The card is told which of its two page requests began, so it can track each
            // separately.
            mjk_card.beginLoad(taskId);
        } else if (taskId == -4) {
            // 滚动消息加载时不显示进度
        } else {
            super.onTaskStart(taskId);
        }
    }

    @Override
    public void onTaskError(int taskId, String msg, Throwable throwable) {
        // This branch does not return, so building-page errors also reach the base class handler
        // below.
        if (taskId == 5888 || taskId == 5889) {
            mRefreshLayout.setRefreshing(false);
            mjk_card.failLoad(taskId);
        }


        if (2 == taskId) {
            dismissProgress();
            // A ParamException message is shown in a dialog and the card is reset after it is
            // confirmed; returning here skips the base handler for that case only.
            if (throwable instanceof ParamException) {

                DialogUtils.showMessageDialog(activity, throwable.getMessage(), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mjk_card.reset();
                    }
                });
                return;
            }
        }

        super.onTaskError(taskId, msg, throwable);
    }

    @Override
    public void onTaskComplete(int taskId) {
        if (taskId == 5888 || taskId == 5889) {
            mRefreshLayout.setRefreshing(false);
            mjk_card.completeLoad(taskId);
        } else if (2 == taskId) {
            // Task 2 only closes its dialog and does not call the base class; the result message
            // comes from onTaskNext.
            dismissProgress();
        } else {
            super.onTaskComplete(taskId);
        }

    }


    @Override
    public void onTaskNext(int taskId, Object result) {
        if (taskId == 5888 || taskId == 5889) {
            BuildingPagerModel buildingPagerModel = (BuildingPagerModel) result;
            // An empty page gets a warning and is not passed to the card, so the card keeps its
            // earlier content.
            if (buildingPagerModel == null || buildingPagerModel.getData().size() == 0) {
                ToastUtils.warningLong("您的账号下没有楼栋（或房屋）信息，请联系社区管理员（或房东）处理");
                return;
            }
            mjk_card.loadBuildings(buildingPagerModel);
        } else if (2 == taskId) {
            Boolean openSucceed = (Boolean) result;
            // Success or failure is only shown as a toast; nothing else changes state.
            if (openSucceed) {
                ToastUtils.success("网络开门成功");
            } else {
                ToastUtils.error("网络开门失败");
            }
        } else if (taskId == 3) {
            List<DoorModel> doors = (List<DoorModel>) result;
            showDoorChooser(doors);
        } else if (taskId == -4) {
            List<String> messages = (List<String>) result;
            // With no notices, the strip is hidden rather than left empty.
            if (messages == null || messages.size() == 0) {
                marqueeView.setVisibility(View.GONE);
            } else {
                marqueeView.setVisibility(View.VISIBLE);
                marqueeFactory.setData(messages);
            }
        } else if (taskId == -5) {

            int serverPendingCount = (int) result;

            // The pending count is shown on the third menu entry. For example, a count of 3 sets
            // that entry's count to 3 and redraws only row 2.
            SortableEntity entity = itemAdapter.getItem(2);
            entity.setCount(serverPendingCount);

            itemAdapter.notifyItemChanged(2);

        }
    }

    private void showDoorChooser(List<DoorModel> doors) {
        List<String> facilityNames = new ArrayList<>();
        for (DoorModel doorModel : doors) {
            facilityNames.add(doorModel.getFacilityName());
        }

        // An empty door list ends here with a warning, so no empty chooser is shown.
        if (facilityNames.size() == 0) {
            ToastUtils.warning("当前楼栋没有设置门禁机");
            return;
        }

        // The first door is preselected. The chosen index is used to look up the same list, so the
        // names and doors stay aligned.
        DialogUtils.showSingleChoiceDialog(activity,
                "请选择您要打开的门",
                facilityNames
                , 0
                , new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        openDoor(doors.get(which));
                        return true;
                    }
                });
    }

    private void openDoor(DoorModel doorModel) {
        if (doorModel == null) {
            ToastUtils.normal("请选择您要打开的门");
            return;
        }
        // Recorded before any check, so the dialogs and callbacks below all read this door.
        currentDoor = doorModel;
        //检测信息是否完善
        if ("0".equals(doorModel.getIsInfoPerfect()) && !UserModel.isFd()) {
            // A user whose info is incomplete, and who is not of the isFd type, is sent to fill it
            // in instead; no Bluetooth or network open is tried on this path.
            DialogUtils.showMessageDialog(activity, "您当前的信息未完善，点击确定前往完善信息", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    Intent intent = new Intent(activity, ZkInputInfoActivity.class);
                    // Without a tenement id the info screen is not opened and only a toast is
                    // shown.
                    if (StringUtils.isEmpty(doorModel.getNotPerfectTenementId())) {
                        ToastUtils.normal("租户id为空");
                        return;
                    }

                    intent.putExtra("tenementId", doorModel.getNotPerfectTenementId());
                    intent.putExtra("isFromMain", true);
                    // Request 100 comes back in onActivityResult, where RESULT_OK resets the card.
                    startActivityForResult(intent, 100);
                }
            });
            return;
        }
        //判断能否使用蓝牙开门
        if (!checkBluetoothPrerequisites(doorModel)) {
            // A false result means checkBluetoothPrerequisites already went the network route or
            // recorded a failure.
            return;
        }
        // Clears the finished flag before scanning and arms the 7000 ms guard, in place of the one
        // an earlier run armed (onStatus reruns this once Bluetooth is on). Every path after this
        // point must end in finishOpenDoor, or the guard reports a timeout.
        openInProgress = false;
        startBluetoothScan();
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, timeoutMillis);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the settings screen returns, the scan is retried; startBluetoothScan checks the
        // location service again and asks once more if it is still off.
        if (requestCode == 101) {
            //开启定位服务返回的结果
            startBluetoothScan();
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                mjk_card.reset();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean startBluetoothScan() {
        // From Android M on, the scan is not started while location services are off; the user can
        // either open the settings or go straight to a network open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LocationUtils.isLocationEnabled()) {
            new AlertDialog.Builder(activity)
                    .setMessage("点击确定开启位置服务,否则无法使用蓝牙开门")
                    .setTitle("蓝牙开门服务")
                    .setCancelable(false)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 101);
                        }
                    })
                    .setNegativeButton("远程开门", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // This records a failure, so finishOpenDoor also starts the network
                            // open.
                            finishOpenDoor("0", "用户拒绝打开位置信息" + currentDoor.getBluetoothMac());
                        }
                    }).show();

            // Returns true because the flow continues from the dialog, either through settings and
            // onActivityResult or through the network open.
            return true;
        }


        //打开蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            // enable() only starts turning the adapter on, so no scan happens here; onStatus calls
            // openDoor again on STATE_ON, which starts the scan with Bluetooth on.
            boolean result = bluetoothAdapter.enable();
            if (result) {
                bluetoothEnabledByApp = true;
                ToastUtils.normal("正在打开蓝牙");
            } else {
                // If the enable request is refused, a failure is recorded, which also starts the
                // network open.
                finishOpenDoor("0", "用户拒绝打开蓝牙" + currentDoor.getBluetoothMac());
                return false;
            }
        } else {
            // Passing no cancel listener makes this dialog non-cancellable for the Bluetooth steps
            // that follow.
            showProgress("正在扫描蓝牙", null);
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    LogUtil.logError("blue ble onScanStarted" + success);
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    LogUtil.logError("blue ble onScanning  mac=" + bleDevice.getMac() + "  name=" + bleDevice.getName());
                    // MACs are compared with String.equals, so the stored MAC must match the
                    // scanner's text exactly, including letter case.
                    if (currentDoor.getBluetoothMac().equals(bleDevice.getMac())) {
                        // Scanning stops once the door is seen, and the connection starts from
                        // this callback.
                        BleManager.getInstance().cancelScan();
                        LogUtil.logError("blue ble cancelScan");
                        connectDevice(bleDevice);
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    LogUtil.logError("blue ble onScanFinished");
                    // Checks the whole result list, so any entry with the door's MAC counts as
                    // found; only a scan that never saw it records a failure.
                    boolean notFound = true;
                    for (BleDevice bleDevice : scanResultList) {
                        if (currentDoor.getBluetoothMac().equals(bleDevice.getMac())) {
                            notFound = false;
                        }
                    }
                    if (notFound) {
                        finishOpenDoor("0", "蓝牙扫描失败" + currentDoor.getBluetoothMac());
                    }

                }
            });
        }


        return true;
    }


    private void connectDevice(BleDevice bleDevice) {
        // When isConnected(bleDevice), no connection is started and no result is recorded here, so
        // the attempt ends through the timeout.
        if (BleManager.getInstance().isConnected(bleDevice)) {

            // When isConnected(bleDevice) is true, only a toast is shown here.
            ToastUtils.normal("正在使用蓝牙开门,请稍候操作...");
        } else {

            BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    updateProgress("正在连接蓝牙");
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    // The failure remark includes the library's description and code, and the
                    // failure also starts the network open.
                    finishOpenDoor("0", "蓝牙连接失败,异常信息" + exception.getDescription() + " 状态码:" + exception.getCode());
                }


                @Override
                public void onDisConnected(boolean success, BleDevice bleDevice, BluetoothGatt gatt, int status) {

                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    // From here the rest of the exchange runs in onConnected and its notify
                    // callback.
                    onConnected(bleDevice, gatt);
                }
            });
        }

    }

    private void onConnected(BleDevice device, BluetoothGatt gatt) {
        LogUtil.logError("blue ble onConnectSuccess");
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        // A missing service is recorded as a failure and leads to a network open.
        if (service == null) {
            finishOpenDoor("0", "连接蓝牙时,蓝牙服务不存在");
            return;
        }
        BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
        BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(WRITE_UUID);

        if (notifyCharacteristic == null) {
            throw new NullPointerException();
        }

        if (writeCharacteristic == null) {
            throw new NullPointerException();
        }

        // Notifications are enabled before anything is written, so the door's first reply to the
        // key is not missed.
        BleManager.getInstance().notify(device
                , service.getUuid().toString()
                , notifyCharacteristic.getUuid().toString(), new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                LogUtil.logError("blue ble onNotifySuccess");
                updateProgress("监听蓝牙数据成功");
                updateProgress("正在获取门禁信息");
                // The key is written only after the subscription succeeds, and the door's answer
                // comes back in onCharacteristicChanged.
                writeData(device, Protocol.encodeText(currentDoor.getBluetoothKey()));
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtil.logError("blue ble  onNotifyFailure" + exception.toString());
                updateProgress("监听蓝牙数据失败");
                finishOpenDoor("0", "监听蓝牙数据失败" + exception.getDescription() + " 状态码:" + exception.getCode());

            }

            @Override
            public void onCharacteristicChanged(final byte[] data) {
                LogUtil.logError("blue ble onReadSuccess回来的数据" + Arrays.toString(data));

                // Each notification is parsed into a kind and a single byte value, and handled by
                // kind below.
                Reply reply = Protocol.parse(data);
                // The door's own user code and description are used if present; otherwise the
                // logged-in user's values fill in. checkBluetoothPrerequisites has already checked
                // that at least one code is non-empty.
                String blueToothOpenKey = currentDoor.getUserCode();
                String blueToothOpenValue = currentDoor.getUserDesc();
                UserModel userModel = UserSession.getUser();
                if (blueToothOpenKey == null) {
                    blueToothOpenKey = userModel.getUserCode();
                }

                if (blueToothOpenValue == null) {
                    blueToothOpenValue = userModel.getUserDesc();
                }

                // 1: 门禁返回公钥, 2: 开门结果, 3: 启动巡检结果
                if (reply.getKind() == 1) {
                    byte code = reply.getValue();
                    // A value of -1 from the door is treated as an invalid key: the failure is
                    // recorded, which starts the network open, and the link is closed.
                    if (code == -1) {
                        updateProgress("公钥无效");
                        finishOpenDoor("0", "获取到的公钥无效" + code);
                        BleManager.getInstance().disconnect(device);
                        return;
                    }

                    // Any value other than -1 is passed into encodeSecure together with the user
                    // code, description and the door's serial number; the packet is sent in a
                    // second write.
                    byte[] secured = Protocol.encodeSecure(blueToothOpenKey, blueToothOpenValue, currentDoor.getBluetoothSn(), reply.getValue());
                    updateProgress("正在使用蓝牙开门");
                    writeData(device, secured);

                } else if (reply.getKind() == 2) {
                    byte code = reply.getValue();
                    // The link is closed before the result is handled, so success and failure both
                    // leave the device disconnected.
                    BleManager.getInstance().disconnect(device);
                    if (1 == code) {
                        // Only a value of 1 counts as success. It records result "1", so no
                        // network open follows, and closes the progress dialog.
                        finishOpenDoor("1", "蓝牙开门成功  userCode=" + blueToothOpenKey + " userDesc=" + blueToothOpenValue);
                        ToastUtils.success("蓝牙开门成功");
                        dismissProgress();
                    } else {
                        // Any other value records result "0", which starts the network open.
                        finishOpenDoor("0", "蓝牙开门失败" + code);
                    }

                } else if (reply.getKind() == 3) {
                    // Handled the same way as kind 2, with only a different success toast; a
                    // success records result "1". Replies of any other kind are ignored, and the
                    // attempt then ends through the timeout.
                    byte code = reply.getValue();
                    BleManager.getInstance().disconnect(device);
                    if (1 == code) {
                        finishOpenDoor("1", "蓝牙开门成功  userCode=" + blueToothOpenKey + " userDesc=" + blueToothOpenValue);
                        ToastUtils.success("启动巡检成功");
                        dismissProgress();
                    } else {
                        finishOpenDoor("0", "蓝牙开门失败" + code);
                    }

                }

            }
        });

    }


    private void writeData(BleDevice device, byte[] data) {


        // 发送的数据含门禁密钥，只记录长度
        LogUtil.logError("blue ble data发送的数据长度" + (data == null ? 0 : data.length));


        // A successful write is only logged; the door's answer arrives as a notification, not
        // through this callback.
        BleManager.getInstance().write(device, SERVICE_UUID.toString(), WRITE_UUID.toString(), data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                LogUtil.logError("blue ble write onWriteSuccess");
            }

            @Override
            public void onWriteFailure(BleException exception) {

                LogUtil.logError("blue ble write onWriteFailure" + exception.toString());
                updateProgress("发送数据到蓝牙失败");
                // A failed write records result "0", which also starts the network open.
                finishOpenDoor("0", "发送数据到蓝牙失败:" + exception.getDescription() + " 状态码:" + exception.getCode());
            }
        });


    }


    private boolean checkBluetoothPrerequisites(DoorModel doorModel) {
        // Set before any check, so that a failure recorded below still gets a total time.
        startTime = TimeUtils.getNowMills();

        // A door without valid Bluetooth, or with an empty MAC, goes straight to a network open
        // without recording a Bluetooth result.
        if (!"1".equals(doorModel.getIsBluetoothValid()) || StringUtils.isEmpty(doorModel.getBluetoothMac())) {
            openDoorRemotely();
            return false;
        }
        // This and the following checks record a failure through finishOpenDoor, which also starts
        // the network open.
        if (!UserSession.isBluetoothOpen()) {
            finishOpenDoor("0", "本地未启用蓝牙开门" + "+" + doorModel.getBluetoothMac());
            return false;
        }
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            finishOpenDoor("0", "手机设备不支持蓝牙" + "+" + doorModel.getBluetoothMac());
            return false;
        }
        if (!BleManager.getInstance().isSupportBle()) {
            finishOpenDoor("0", "手机设备不支持BLE蓝牙" + doorModel.getBluetoothMac());
            return false;
        }
        String blueToothOpenKey = doorModel.getUserCode();
        UserModel userModel = UserSession.getUser();
        String localUserCode = userModel.getUserCode();

        // Fails only when both the door's code and the logged-in user's code are empty; either one
        // alone is enough to continue.
        if (StringUtils.isEmpty(blueToothOpenKey) && StringUtils.isEmpty(localUserCode)) {
            finishOpenDoor("0", "userCode的值为空");
            return false;
        }
        return true;
    }


    @Override
    public void onDestroy() {
        activity.unregisterReceiver(btReceiver);

        // The adapter is turned off only if this fragment turned it on, so a user's own Bluetooth
        // setting is not changed.
        if (bluetoothEnabledByApp) {
            BluetoothAdapter.getDefaultAdapter().disable();
        }
        super.onDestroy();
    }

    /**
     * Task 2 drives the cancellable progress dialog and the result toast in the onTask callbacks.
     */
    private void openDoorRemotely() {
        ((ZkOpenPresenter) presenter).openDoor(currentDoor, 2);
    }


    /**
     * Records the outcome of one Bluetooth attempt. openResult "1" marks success, and "0" marks
     * failure and starts a network open.
     */
    private void finishOpenDoor(String openResult, String openRemark) {
        // Setting the flag first means a timeout that fires later does not record a second result.
        openInProgress = true;
        OpenDoorBlueToothResultModel model = currentDoor.getOpenDoorBlueToothResultModel();
        model.setResult(openResult);
        model.setRemark(openRemark);

        // Elapsed time since checkBluetoothPrerequisites. For example, with startTime 1,000,000
        // and a finish at 1,003,200, the total is "3200".
        model.setTotalTime(String.valueOf(TimeUtils.getNowMills() - startTime));
        ((ZkOpenPresenter) presenter).saveOpenDoorResult(model, -6);
        if ("0".equals(openResult)) {
            openDoorRemotely();
        }
        // Removes the pending timeout, so the attempt ends with this result.
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onStatus(int status) {
        // Only reacts when this fragment turned Bluetooth on. openDoor then runs the checks again,
        // resets startTime and starts the scan.
        if (status == BluetoothAdapter.STATE_ON && bluetoothEnabledByApp) {
            openDoor(currentDoor);
        }

    }


    private void showProgress(String msg, DialogInterface.OnCancelListener cancelListener) {
        // One dialog is reused across the steps of an attempt; only its text and cancel behaviour
        // change.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(activity)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .build();
        }
        progressDialog.setContent(msg);
        // Cancelable only when a listener is given, so for example a network open can be cancelled
        // but the Bluetooth scan cannot.
        progressDialog.setCancelable(cancelListener != null);
        progressDialog.setOnCancelListener(cancelListener);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        // The reference is cleared so the next showProgress builds a new dialog and updateProgress
        // stops changing the closed one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void updateProgress(String msg) {
        // Does nothing when no dialog is showing, so Bluetooth callbacks that arrive after a
        // dismissal change nothing on screen.
        if (progressDialog != null) {
            progressDialog.setContent(msg);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The dialog is dropped when the fragment stops, so a dialog is not left showing for a
        // fragment that is no longer visible.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}
