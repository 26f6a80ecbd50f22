/* Stand-in for the ByteDance AppLog SDK's IDBindCallback: a type only, as AppLogApi.bindIdentity takes it. */
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
