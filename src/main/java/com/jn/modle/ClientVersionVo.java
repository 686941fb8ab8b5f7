package com.jn.modle;

import com.renrenor.api.model.ClientVersion;

/**
 * 客户端最新版本（与新版的 ClientVersion 相同）
 */
public class ClientVersionVo extends ClientVersion {
}
