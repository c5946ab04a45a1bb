package cn.ixbero.lgspmj.bluetooth;

public interface StatusListener {

    /**
     * 每次蓝牙状态发生变化的时候，都会调用这个回调的onStatus，通知当前的蓝牙连接状态
     *
     * @param code 当前的蓝牙状态
     */
    void onStatus(int code);

}
