// Stand-in for the Rangers AppLog SDK's circle-select Picker (not configured in this app).
package com.bytedance.applog.picker;

public class Picker {
}
