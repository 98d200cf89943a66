package com.valleno.baseplatform.core.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * description： shell命令执行工具类
 */
public class ShellUtils {

    /**
     * Throws even when reached through reflection, so the class can only be used through its
     * static methods.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行命令
     *
     * @param command the command 命令
     * @param isRoot  是否需要root权限执行
     * @return CommandResult
     * @see ShellUtils#execCmd(String, boolean, boolean)
     */
    public static CommandResult execCmd(final String command, final boolean isRoot) {
        return execCmd(new String[]{command}, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param commands the commands 命令
     * @param isRoot   是否需要root权限执行
     * @return CommandResult
     * @see ShellUtils#execCmd(String[], boolean, boolean)
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRoot) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param commands the commands 命令
     * @param isRoot   是否需要root权限执行
     * @return CommandResult
     * @see ShellUtils#execCmd(String[], boolean, boolean)
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param command          the command 命令
     * @param isRoot           是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     * @see ShellUtils#execCmd(String[], boolean, boolean)
     */
    public static CommandResult execCmd(final String command, final boolean isRoot, final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands        命令
     * @param isRoot           是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     * @see ShellUtils#execCmd(String[], boolean, boolean)
     */
    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands        命令
     * @param isRoot           是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        // Stays -1 when there are no commands, or when an exception is thrown before waitFor
        // returns.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // Starts one su or sh process and writes every command to its stdin, so all commands
            // run in the same shell session. A cd or variable set by one command carries over to
            // the next.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped. An array holding only nulls still starts the shell and
                // sends exit.
                if (command == null) continue;
                // getBytes uses the platform default charset, while the output below is read as
                // UTF-8.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Without this exit the shell keeps waiting for input, its output never ends and
            // waitFor is never reached.
            os.writeBytes("exit\n");
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
            }
            // The output is read to its end before waiting, with or without result messages, so
            // the shell never blocks writing to a full stdout pipe. Lines are joined with no
            // separator, so "a\nb" comes back as "ab".
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            String s;
            while ((s = successResult.readLine()) != null) if (successMsg != null) successMsg.append(s);
            while ((s = errorResult.readLine()) != null) if (errorMsg != null) errorMsg.append(s);
            // The exit status of the shell. A bare exit returns the status of the last command
            // run.
            result = process.waitFor();
        } catch (Exception e) {
            // Every exception is swallowed. The result then holds -1, and the messages may be
            // partial or null.
            e.printStackTrace();
        } finally {
            // Runs on every path, so the streams are closed and the process destroyed even after a
            // failure.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        // Both messages are null when isNeedResultMsg is false or the run failed before the
        // builders were created.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * 返回的命令结果
     */
    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(final int result, final String successMsg, final String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

}
