// Stand-in for the Douyin Open SDK's ImageObject (com.bytedance.ies.ugc.aweme:opensdk-common, not served here).
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject implements IMediaObject {
    public ArrayList<String> mImagePaths;
}
