// Stand-in for the Alipay security SDK's DataReportRequest: a device data report.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
