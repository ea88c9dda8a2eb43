// Stand-in for the Aliyun fusion-auth SDK's AlicomFusionUpSMSView: the upstream SMS page.
package com.alicom.fusion.auth.upsms;

public class AlicomFusionUpSMSView {
}
