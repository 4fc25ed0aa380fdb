package com.liulishuo.lingoweb.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * 读取 zip 包中的一个文件，读完关闭时同时关闭 zip 包
 */
class ZipFileSingleEntryInputStream extends FilterInputStream {
    private final ZipFile zipFile;

    ZipFileSingleEntryInputStream(InputStream entryStream, ZipFile zipFile) {
        super(entryStream);
        this.zipFile = zipFile;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            zipFile.close();
        }
    }
}
