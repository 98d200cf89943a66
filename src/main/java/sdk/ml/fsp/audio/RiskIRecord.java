/*
 * Contract for an audio recorder: lifecycle calls for ready, start, pause, restart and stop, plus
 * queries for recording state, amplitude and the current file path.
 */
package sdk.ml.fsp.audio;

/**
 * 录音状态接口
 */
public interface RiskIRecord {

	public abstract void ready();

	public abstract void start();

	public abstract void stop();

	public abstract void pause();

	public abstract void reStart();

	public abstract boolean isRecording();

	public abstract double getAmplitude();

	public abstract String getCurrentFilePath();

	public abstract void deleteOldFile();

}
