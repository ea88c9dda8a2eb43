package com.weltatra.ztdh.app.activity.video

import castdevice.CastDevice
import castmanager.CastManager

/** Fills the cast popup's device list as devices are found. */
class CastDeviceListener(val popup: VideoDetailActivity.MovieTPFullScreenPopupView) : CastManager.DeviceListener {
    override fun onDevicesChanged(devices: MutableList<CastDevice>) {
        popup.devices.clear()
        popup.devices.addAll(devices)
        popup.deviceAdapter?.notifyDataSetChanged()
    }
}
