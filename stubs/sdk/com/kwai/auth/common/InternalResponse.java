// Stand-in for the Kuaishou Open SDK's InternalResponse (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
package com.kwai.auth.common;

public class InternalResponse {
}
