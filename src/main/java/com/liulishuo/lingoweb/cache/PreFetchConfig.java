/*
 * Holds the prefetch config parsed from the server: a list of packages, each with an id, a
 * version, an optional md5 and the URL path prefixes it can serve offline. Callers look a package
 * up by id, name its stored file from pid and version, and ask whether a request path falls under
 * one of its prefixes. Both classes are Serializable.
 */
package com.liulishuo.lingoweb.cache;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreFetchConfig implements Serializable {
    private ArrayList<PreFetchPackage> packages;

    public PreFetchConfig(List<PreFetchPackage> packages) {
        // Copies the given list, so later changes to the caller's list do not affect this config.
        this.packages = new ArrayList<>(packages);
    }

    /**
     * Linear search returning the first package with a matching pid, or null when none matches.
     */
    public PreFetchPackage getPackage(int pid) {
        for (PreFetchPackage pfp : packages) {
            if (pfp.getPid() == pid) {
                return pfp;
            }
        }
        return null;
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it alter this config.
     */
    public ArrayList<PreFetchPackage> getPackages() {
        return packages;
    }

    public static class PreFetchPackage implements Serializable {
        private int pid;
        private String version;
        private String md5;
        private String[] offlinePaths;

        public PreFetchPackage(int pid, String version, String md5, String[] offlinePaths) {
            this.pid = pid;
            this.version = version;
            this.md5 = md5;
            this.offlinePaths = offlinePaths;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PreFetchPackage that = (PreFetchPackage) o;

            // All four fields take part, with offlinePaths compared element by element; hashCode
            // mixes the same fields, so equal packages hash alike.
            if (pid != that.pid) return false;
            if (version != null ? !version.equals(that.version) : that.version != null)
                return false;
            if (md5 != null ? !md5.equals(that.md5) : that.md5 != null) return false;
            return Arrays.equals(offlinePaths, that.offlinePaths);

        }

        /**
         * For pid 12 and version 2.1 this gives 12_2.1.
         */
        public String getFilename() {
            return String.format("%d_%s", pid, version);
        }

        public String getMd5() {
            return md5;
        }

        public int getPid() {
            return pid;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public int hashCode() {
            int result = pid;
            result = 31 * result + (version != null ? version.hashCode() : 0);
            result = 31 * result + (md5 != null ? md5.hashCode() : 0);
            result = 31 * result + Arrays.hashCode(offlinePaths);
            return result;
        }

        /**
         * Prefix test in array order: /course/a against [/course/] returns true, and an empty
         * array always gives false.
         */
        public boolean isSupport(@NonNull String uriPath) {
            for (String offlinePath : offlinePaths) {
                if (uriPath.startsWith(offlinePath)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public String toString() {
            return "PreFetchPackage{" +
                    "pid=" + pid +
                    ", version='" + version + '\'' +
                    ", md5='" + md5 + '\'' +
                    ", offlinePaths=" + Arrays.toString(offlinePaths) +
                    '}';
        }
    }
}
