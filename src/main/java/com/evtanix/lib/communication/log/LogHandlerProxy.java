/*
 * Hands out one of two tag-aware handlers, a plain one and a pretty one, or the shared no-op NO_OP
 * while disabled. enabled starts false, so nothing is logged until setEnabled(true). Both handlers
 * keep a one-shot per-thread tag: tag() stores it, and the next log call on that thread uses it
 * and removes it, falling back to the proxy's own tag.
 */
package com.evtanix.lib.communication.log;

import com.evtanix.lib.log.Logger;
import com.evtanix.lib.log.PrettyHandler;

/**
 * 控制多个日志处理器的切换与日志是否打印.
 *
 * 也可用作于{@link ILogHandler}的代理
 */
public class LogHandlerProxy {

    //region =========================   Internal   =========================

    public enum Type {
        NORMAL,
        PRETTY
    }

    public class InternalDebugHandler extends Logger.DebugHandler implements ILogHandler {

        public final ThreadLocal<String> pendingTag = new ThreadLocal<>();

        /**
         * The tag passed into log is discarded in favour of this one; after tag("X") the next log
         * call uses X and the one after uses the proxy tag again.
         */
        private String consumeTag() {
            String tag = pendingTag.get();
            if (tag != null) {
                pendingTag.remove();
            } else {
                tag = LogHandlerProxy.this.tag;
            }
            return tag;
        }

        @Override
        public ILogHandler tag(String tag) {
            pendingTag.set(tag);
            return this;
        }

        @Override
        public void log(int priority, String tag, String message, Throwable e) {
            super.log(priority, consumeTag(), message, e);
        }
    }

    public class InternalPrettyHandler extends PrettyHandler implements ILogHandler {

        /**
         * Same one-shot tag scheme as the debug handler; the ThreadLocal keeps a tag set on one
         * thread out of another thread's entry.
         */
        public final ThreadLocal<String> pendingTag = new ThreadLocal<>();

        private String consumeTag() {
            String tag = pendingTag.get();
            if (tag != null) {
                pendingTag.remove();
            } else {
                tag = LogHandlerProxy.this.tag;
            }
            return tag;
        }

        @Override
        public ILogHandler tag(String tag) {
            pendingTag.set(tag);
            return this;
        }

        @Override
        public void log(int priority, String tag, String message, Throwable e) {
            super.log(priority, consumeTag(), message, e);
        }
    }

    //endregion

    public static final UselessHandler NO_OP = new UselessHandler(); //空处理器

    public final InternalDebugHandler debugHandler = new InternalDebugHandler(); //普通日志处理器
    public final InternalPrettyHandler prettyHandler = new InternalPrettyHandler(); //漂亮日志处理器

    public final String tag; //本处理器绑定的TAG
    public boolean enabled; //本处理器是否有效

    public LogHandlerProxy(String tag) {
        this.tag = tag;
    }

    /**
     * 获取一个处理器
     * @param type 处理器类型
     * @return 获取一个可用于处理日志的处理器
     */
    public ILogHandler getHandler(Type type) {
        if (!enabled) {
            return NO_OP;
        }
        if (type == Type.PRETTY) {
            return prettyHandler;
        }
        return debugHandler;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
