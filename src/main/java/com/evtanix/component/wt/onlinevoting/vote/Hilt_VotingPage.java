/*
 * Adds VotingPage injection on top of BaseVotingPage. The constructor registers one more
 * page-available listener. The overriding injectPage casts this page's generated component to
 * VotingPage_GeneratedInjector and injects the page as a VotingPage. Listeners registered in
 * superclass constructors also call injectPage virtually, so they reach this version.
 * votingPageInjected limits injection to the first call.
 */
package com.evtanix.component.wt.onlinevoting.vote;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VotingPage extends BaseVotingPage {
    public boolean votingPageInjected = false;
    private void registerPageListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }
    public Hilt_VotingPage(){
        super();
        registerPageListener();
    }
    @Override
    public void injectPage() {
        if (!votingPageInjected) {
            votingPageInjected = true;
            ((VotingPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVotingPage(UnsafeCasts.<VotingPage>unsafeCast(this));
        }
    }
}
