// Stand-in for the Kuaishou Open SDK's PostShareMediaInfo (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
}
