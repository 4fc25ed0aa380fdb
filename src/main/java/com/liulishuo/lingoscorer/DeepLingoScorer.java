/*
 * Wraps a ScorerInput in the LingoScorer lifecycle: start builds and starts a DeepScorer, process
 * hands it audio as little-endian bytes, end returns its result bytes and release closes it. Only
 * start assigns the scorer, so the other methods need start to run first.
 */
package com.liulishuo.lingoscorer;

import com.liulishuo.deepscorer.DeepScorer;

import selvovo.ScorerInput;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class DeepLingoScorer implements LingoScorer {
    protected DeepScorer scorer;

    private ScorerInput config;

    public DeepLingoScorer(ScorerInput config) {
        this.config = config;
    }

    @Override
    public void start() throws StartScoreException {
        scorer = new DeepScorer(config);
        scorer.startScoring();
    }

    @Override
    public byte[] end() throws EndException {
        return scorer.finish();
    }

    @Override
    public void process(short[] data, int size) throws ProcessException {
        // Each 16-bit sample takes two bytes, so 160 samples become 320 bytes.
        int bytesCount = size * 2;
        ByteBuffer byteBuf = ByteBuffer.wrap(new byte[bytesCount]);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        byteBuf.asShortBuffer().put(data, 0, size);
        byte[] bytes = byteBuf.array();
        scorer.processAudio(bytes, bytesCount);
    }

    @Override
    public void release() {
        scorer.close();
    }
}
