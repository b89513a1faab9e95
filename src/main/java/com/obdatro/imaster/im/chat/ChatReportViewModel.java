/*
 * Forwards report submission and the result LiveData to the ChatReportRepository it owns, so that
 * repository lives as long as this ViewModel. It also opens the gallery through CameraAlbumHelper
 * with a false flag.
 */
package com.obdatro.imaster.im.chat;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obdatro.imaster.camera.CameraAlbumHelper;

public class ChatReportViewModel extends ViewModel {
    private final ChatReportRepository repository = new ChatReportRepository();

    public void openPic(Activity activity){
        CameraAlbumHelper.openGallery(activity,false);
    }

    public void sendReport(String conversationId,String reportedClientId,String reportContent){
        repository.sendReport(conversationId,reportedClientId,reportContent);
    }

    public MutableLiveData<String> getReportMsg(){
        return repository.getReportMsg();
    }
}
