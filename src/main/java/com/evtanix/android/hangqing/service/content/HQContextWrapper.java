package com.evtanix.android.hangqing.service.content;

public class HQContextWrapper extends HQContext {

    HQContext mBase;

    /**
     * A non-null base here makes any later attachBaseContext call throw.
     */
    public HQContextWrapper(HQContext base) {
        mBase = base;
    }

    /**
     * Set the base context for this ContextWrapper.  All calls will then be
     * delegated to the base context.  Throws
     * IllegalStateException if a base context has already been set.
     *
     * @param base The new base context
     */
    public void attachBaseContext(HQContext base) {
        if (mBase != null) {
            throw new IllegalStateException("Base context already set");
        }
        mBase = base;
    }


    @Override
    public Object getHQService(String name) {
        // There is no null check: calling this before a base is set throws NullPointerException.
        return mBase.getHQService(name);
    }

    @Override
    public String getHQServiceName(Class<?> clazz) {
        // The class-to-name mapping comes from the base, so an override there is what callers of
        // the wrapper see.
        return mBase.getHQServiceName(clazz);
    }
}
