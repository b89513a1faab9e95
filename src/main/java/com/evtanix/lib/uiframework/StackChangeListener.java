package com.evtanix.lib.uiframework;

/**
 * The change type values are 1, 2 and 3. Compare them by equality, since 3 has both lower bits
 * set.
 */
public interface StackChangeListener {

    /**
     * 栈内两个控制器进行了替换
     */
    int CHANGE_TYPE_1 = 1;

    /**
     * 栈内一个控制器被移除了
     */
    int CHANGE_TYPE_2 = CHANGE_TYPE_1 << 1;

    /**
     * 栈内添加了一个控制器
     */
    int CHANGE_TYPE_3 = 3;

    /**
     * 堆栈变化的时候调用
     *
     * @param oldSize    旧的大小
     * @param currentSize 当前的大小
     * @param changeType 栈变化的类型
     */
    void onStackChanged(int oldSize, int currentSize, int changeType);

    void close();
}
