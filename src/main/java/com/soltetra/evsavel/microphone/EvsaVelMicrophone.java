/*
 * Wraps the core SDK's audio-capture calls. getMicrophones lists the capture devices and builds
 * one EvsaVelMicrophone per name, each holding the SDK's current audio options. It marks the entry
 * matching the SDK's selected device as in use, and selects the first device if none is selected.
 * Constructors and setMicrophoneOpt push option values into the SDK, skipping any left at -1. The
 * SDK handle is a static field fetched lazily by whichever constructor or static method runs
 * first, and every instance shares it.
 */
package com.soltetra.evsavel.microphone;

import android.content.Context;

import com.soltetra.evsavel.EvsaVelCoreSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦克风管理类
 */
public class EvsaVelMicrophone {
	
	/**
	 * Set by getMicrophones on entries whose name matches the SDK's current capture device;
	 * getMicrophone returns the first entry with it set.
	 */
	private boolean isUsed = false;//是否被使用
	public String deviceName;
	/**
	 * 1-based position in the enumerated device list, set by getMicrophones; it stays -1 for
	 * instances built directly.
	 */
	private int deviceIndex = -1;
	private EvsaVelAudioOpt microphoneOpt;
	private static EvsaVelCoreSDK evsavelCoreSDK;
	
	/**
	 * Null is ignored and leaves the stored options unchanged. Otherwise each field is written to
	 * the SDK under its option id, and the object is kept for getMicrophoneOpt only after all
	 * writes.
	 */
	public void setMicrophoneOpt(EvsaVelAudioOpt microphoneOpt) {
		if (microphoneOpt != null) {
			// 值为 -1 的参数保持 SDK 当前设置
			if (microphoneOpt.vadctrl != -1) {
				EvsaVelCoreSDK.SetSDKOptionInt(1, microphoneOpt.vadctrl);
			}
			if (microphoneOpt.nsctrl != -1) {
				EvsaVelCoreSDK.SetSDKOptionInt(2, microphoneOpt.nsctrl);
			}
			if (microphoneOpt.echoctrl != -1) {
				EvsaVelCoreSDK.SetSDKOptionInt(3, microphoneOpt.echoctrl);
			}
			if (microphoneOpt.agcctrl != -1) {
				EvsaVelCoreSDK.SetSDKOptionInt(4, microphoneOpt.agcctrl);
			}
			if (microphoneOpt.capturemode != -1) {
				EvsaVelCoreSDK.SetSDKOptionInt(5, microphoneOpt.capturemode);
			}
			if (microphoneOpt.micboost.boots != -1) {
				EvsaVelCoreSDK.SetSDKOptionInt(6, microphoneOpt.micboost.boots);
			}
			if (microphoneOpt.autoparam != -1) {
				EvsaVelCoreSDK.SetSDKOptionInt(7, microphoneOpt.autoparam);
			}
			if (microphoneOpt.monobitrate != -1) {
				//单声道码率
				EvsaVelCoreSDK.SetSDKOptionInt(8, microphoneOpt.monobitrate);
			}
			if (microphoneOpt.stereobitrate != -1) {
				//双声道码率
				EvsaVelCoreSDK.SetSDKOptionInt(9, microphoneOpt.stereobitrate);
			}
			if (microphoneOpt.playdrvctrl != -1) {
				//放音设备控制
				EvsaVelCoreSDK.SetSDKOptionInt(70, microphoneOpt.playdrvctrl);
			}
			if (microphoneOpt.softvolmode != -1) {
				//软件音量模式
				EvsaVelCoreSDK.SetSDKOptionInt(73, microphoneOpt.softvolmode);
			}
			if (microphoneOpt.recorddrvctrl != -1) {
				//录音设备控制
				EvsaVelCoreSDK.SetSDKOptionInt(74, microphoneOpt.recorddrvctrl);
			}
			if (microphoneOpt.echodelay != -1) {
				//echo 延时
				EvsaVelCoreSDK.SetSDKOptionInt(75, microphoneOpt.echodelay);
			}
			if (microphoneOpt.nslevel != -1) {
				//降噪
				EvsaVelCoreSDK.SetSDKOptionInt(76, microphoneOpt.nslevel);
				//设置音频降噪等级
				EvsaVelCoreSDK.SetSDKOptionString(135, "setAudioNsleve:" + microphoneOpt.nslevel);
			}
			if (microphoneOpt.recordaudiobr != -1) {
				//声音比特率
				EvsaVelCoreSDK.SetSDKOptionInt(11, microphoneOpt.recordaudiobr);
			}
			// The object itself is stored, so later changes to its fields show through
			// getMicrophoneOpt but reach the SDK only if this method is called again.
			this.microphoneOpt = microphoneOpt;
		}
	}

	/** 初始化麦克风
	 * @param microphoneOpt
	 */
	public EvsaVelMicrophone(EvsaVelAudioOpt microphoneOpt) {

		// Static handle shared by all instances, fetched once and then reused.
		if (evsavelCoreSDK == null) {
			evsavelCoreSDK = EvsaVelCoreSDK.getInstance(null);
		}

		setMicrophoneOpt(microphoneOpt);
	}
	
	public EvsaVelMicrophone() {
		if (evsavelCoreSDK == null) {
			evsavelCoreSDK = EvsaVelCoreSDK.getInstance(null);
		}
		
		// Selects the first enumerated capture device and applies a fresh EvsaVelAudioOpt. With no
		// devices nothing is selected, and getMicrophoneOpt returns null.
		String[] mDeviceName = evsavelCoreSDK.EnumAudioCapture();
		
		if (mDeviceName != null && mDeviceName.length > 0) {
			evsavelCoreSDK.SelectAudioCapture(mDeviceName[0]);
			setMicrophoneOpt(new EvsaVelAudioOpt());
		}
	}
	
	/** 获取被选择的麦克风
	 * @return
	 */
	public static EvsaVelMicrophone getMicrophone() {
		
		// Enumerates again on every call, so it can change the SDK's selection: when no device is
		// current, the first one is selected and returned.
		List<EvsaVelMicrophone> mMicrophones = getMicrophones();
		
		if ( mMicrophones == null || mMicrophones.size() <= 0 ) {
			return null;
		}
		
		// Returns the first entry marked in use; null when the list is null or empty or no name
		// matches the current device.
		for (EvsaVelMicrophone evsaVelMicrophone : mMicrophones) {
			if ( evsaVelMicrophone.getIsUsed() ) {
				return evsaVelMicrophone;
			}
		}
		return null;
	}
	
	/** 获取可用的麦克风
	 * @return
	 */
	public static List<EvsaVelMicrophone> getMicrophones(Context mContext) {
		if (evsavelCoreSDK == null) {
			evsavelCoreSDK = EvsaVelCoreSDK.getInstance(null);
		}

		// The context is set on the SDK's audio helper before enumeration, so the device list is
		// read with it.
		EvsaVelCoreSDK.mAudioHelper.SetContext(mContext);
		return getMicrophones();
	}

	/** 获取可用的麦克风
	 * @return
	 */
	public static List<EvsaVelMicrophone> getMicrophones() {
		if (evsavelCoreSDK == null) {
			evsavelCoreSDK = EvsaVelCoreSDK.getInstance(null);
		}
		
		String[] mDeviceName = evsavelCoreSDK.EnumAudioCapture();
		
		// Null, not an empty list, when no capture device is found.
		if (mDeviceName == null || mDeviceName.length == 0) {
			return null;
		}
			
		List<EvsaVelMicrophone> evsaVelMicrophones = new ArrayList<EvsaVelMicrophone>();
		String mDevice = evsavelCoreSDK.GetCurAudioCapture();
		boolean mFlags = false;
		// A null or empty current device means none is selected yet, which sends the loop into the
		// default-selection branch.
		if (mDevice != null && !mDevice.isEmpty()) {
			mFlags = true;
		}
		for (int i = 1; i <= mDeviceName.length; i++) {
			String recordName = mDeviceName[i - 1];
			
			EvsaVelAudioOpt microphoneOpt = new EvsaVelAudioOpt();
			// Every entry gets the same snapshot of the SDK's current options. Passing it to the
			// constructor writes those values back to the SDK, skipping any that read as -1.
			microphoneOpt.vadctrl = EvsaVelCoreSDK.GetSDKOptionInt(1);
			microphoneOpt.nsctrl = EvsaVelCoreSDK.GetSDKOptionInt(2);
			microphoneOpt.echoctrl = EvsaVelCoreSDK.GetSDKOptionInt(3);
			microphoneOpt.agcctrl = EvsaVelCoreSDK.GetSDKOptionInt(4);
			microphoneOpt.capturemode = EvsaVelCoreSDK.GetSDKOptionInt(5);
			microphoneOpt.micboost.boots = EvsaVelCoreSDK.GetSDKOptionInt(6);
			microphoneOpt.autoparam = EvsaVelCoreSDK.GetSDKOptionInt(7);
			microphoneOpt.monobitrate = EvsaVelCoreSDK.GetSDKOptionInt(8);
			microphoneOpt.stereobitrate = EvsaVelCoreSDK.GetSDKOptionInt(9);
			microphoneOpt.playdrvctrl = EvsaVelCoreSDK.GetSDKOptionInt(70);
			microphoneOpt.softvolmode = EvsaVelCoreSDK.GetSDKOptionInt(73);
			microphoneOpt.recorddrvctrl = EvsaVelCoreSDK.GetSDKOptionInt(74);
			microphoneOpt.echodelay = EvsaVelCoreSDK.GetSDKOptionInt(75);
			microphoneOpt.nslevel = EvsaVelCoreSDK.GetSDKOptionInt(76);
			microphoneOpt.recordaudiobr = EvsaVelCoreSDK.GetSDKOptionInt(11);

			EvsaVelMicrophone evsaVelMicrophone = new EvsaVelMicrophone(microphoneOpt);
			evsaVelMicrophone.setDeviceName(recordName);
			// The index is 1-based: for devices ["A","B"], B gets 2.
			evsaVelMicrophone.setDeviceIndex(i);
			
			if (mFlags) {
				// Case-insensitive match against the current device, which is read again on each
				// pass; a current device "b", for example, marks "B" as used.
				if (recordName.equalsIgnoreCase(evsavelCoreSDK
						.GetCurAudioCapture())) {
					evsaVelMicrophone.setIsUsed(true);
				}
			} else {
				// 尚未选择设备时默认选用第一个
				evsavelCoreSDK.SelectAudioCapture(recordName);
				// Setting mFlags sends later entries to the match branch, where the device just
				// selected is now current.
				evsaVelMicrophone.setIsUsed(true);
				mFlags = true;
			}
			
			evsaVelMicrophones.add(evsaVelMicrophone);
		}

		return evsaVelMicrophones;
	}

	/** 打开麦克风
	 * @return
	 */
	public int open() {
		// open and close differ only in the last argument, 1 or 0; the SDK's return code is passed
		// back unchanged.
		return evsavelCoreSDK.UserSpeakControl(
				-1, 1);
	}
	
	/** 关闭麦克风
	 * @return
	 */
	public int close() {
		return evsavelCoreSDK.UserSpeakControl(
				-1, 0);
	}
	
	/** 麦克风状态
	 * @param speakindex
	 * @return
	 */
	public boolean getMicrophoneState(String speakindex) {
		// True only when the SDK reports state 1; a non-numeric speakindex throws
		// NumberFormatException.
		return evsavelCoreSDK.GetSpeakState(Integer.parseInt(speakindex)) == 1 ? true : false;
	}

	public int getDeviceIndex() {
		return deviceIndex;
	}

	public void setDeviceIndex(int deviceIndex) {
		this.deviceIndex = deviceIndex;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	public boolean getIsUsed() {
		return isUsed;
	}
	
	public void setIsUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	public EvsaVelAudioOpt getMicrophoneOpt() {
		return microphoneOpt;
	}
}
