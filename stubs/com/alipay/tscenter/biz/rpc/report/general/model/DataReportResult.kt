// Stand-in for the report service's result type.
package com.alipay.tscenter.biz.rpc.report.general.model

class DataReportResult
