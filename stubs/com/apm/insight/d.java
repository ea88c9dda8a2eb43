// Stand-in for the APM Insight crash SDK's crash log type (shrunk name d) watched by the app's log
// file observer.
package com.apm.insight;

public interface d {
}
