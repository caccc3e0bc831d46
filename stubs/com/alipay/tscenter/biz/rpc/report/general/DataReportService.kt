// Stand-in for the report service's RPC interface; nothing here calls its methods.
package com.alipay.tscenter.biz.rpc.report.general

interface DataReportService
