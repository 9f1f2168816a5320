/*
 * Callback that receives the result of an OSS bucket-info request.
 */
package com.dalmedor.lazycutout.android.type;

import com.alibaba.sdk.android.oss.model.GetBucketInfoResult;

public interface IGetBucketInfoResult
{
    void onCompleted(GetBucketInfoResult result);
}
