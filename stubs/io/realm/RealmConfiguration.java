// Stand-in for Realm's RealmConfiguration, as the app builds it.
package io.realm;

public final class RealmConfiguration {
    public static class Builder {
        public Builder() {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
