// Stand-in for the device service's RPC interface; nothing here calls its methods.
package com.alipay.tscenter.biz.rpc.deviceFp

interface BugTrackMessageService
