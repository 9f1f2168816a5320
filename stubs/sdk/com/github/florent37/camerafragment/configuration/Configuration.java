// Stand-in for florent37's CameraFragment library, configuration.Configuration (com.github.florent37:camerafragment, not served here).
package com.github.florent37.camerafragment.configuration;

public class Configuration {
    public static class Builder {
        public Configuration build() {
            return new Configuration();
        }
    }
}
