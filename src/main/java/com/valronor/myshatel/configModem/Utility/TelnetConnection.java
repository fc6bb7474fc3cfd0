/*
 * Drives a text telnet session with a device: connectToServer opens the socket and sets the public
 * in and out streams, Login answers the username and password prompts and records the shell
 * prompt, and sendCommand writes a line and then polls for output until that prompt appears. The
 * calls have to come in that order, since write and readUntil use the streams that connectToServer
 * sets, and sendCommand stops on the prompt field that Login updates. readUntil returns
 * lower-cased, trimmed text, or null when the reply holds an error word or an exception occurs.
 */
package com.Valronor.myshatel.configModem.Utility;

import com.Valronor.myshatel.configModem.Other.Functions;

import java.io.InputStream;
import java.io.PrintStream;

import org.apache.commons.net.telnet.TelnetClient;

public class TelnetConnection {

    public InputStream in;
    public PrintStream out;
    private Functions f = new Functions();
    private TelnetClient telnet = new TelnetClient();
    /**
     * The end marker for sendCommand; Login overwrites it with whichever success prompt ended the
     * text after login.
     */
    private String prompt = ">";
    /**
     * Checked in order, so a buffer ending in ">>" records ">>" rather than the shorter ">" that
     * would also match.
     */
    private String[] successLoginPrompt = {"$", "#", ">>", ">"};


    /*
     * method for connecting to telnet server
     */
    public boolean connectToServer(String server, int port) {

        boolean isSuccess = true;

        try {

            // in and out are set only after this connect succeeds; on failure they are left as
            // they were and the method returns false.
            telnet.connect(server, port);
            in = telnet.getInputStream();
            out = new PrintStream(telnet.getOutputStream());

            f.log("connectToServer(): connected to: " + server + ":" + port);

        } catch (Exception e) {
            isSuccess = false;
            f.log("error: connectToServer(): " + e.getMessage());
        }
        return isSuccess;
    }

    /*
     * method for login to the telnet
     */
    public boolean Login(String username, String password) {
        String[] loginPrompt = {"login:", "username:"}, passWordPrompt = {"password:", "pass:"};
        String buffer, s;
        boolean username1 = false, password1 = false;

        if (username.length() < 1) username = "";
        if (password.length() < 1) password = "";

        // An empty pattern never matches, so this read always waits the full 1000 ms and returns
        // what arrived in lower case, which is why the prompts above are lower case and still
        // match "Login:".
        buffer = readUntil("", "", 1000);
        if (buffer == null) return false;

        for (String aLoginPrompt : loginPrompt) {
            s = aLoginPrompt;
            // Only a prompt at the very end of the buffer counts, and the loop breaks on the first
            // match so the username is sent once.
            if (buffer.endsWith(s)) {
                username1 = true;
                write(username);
                buffer = readUntil("", "", 1000);
                if (buffer == null) return false;
                break;
            }
        }

        // Checks the reply to the username, or the first read if no username prompt came, so a
        // device that asks only for a password can still log in.
        for (String aPassWordPrompt : passWordPrompt) {
            s = aPassWordPrompt;

            if (buffer.endsWith(s)) {
                password1 = true;
                // The false flag keeps the password out of the log.
                write(password, false);
                buffer = readUntil("", "", 1000);
                if (buffer == null) return false;
                if (buffer.endsWith("7")) {

                    // replace drops every occurrence of that last character from the buffer, not
                    // only the final one, before trimming.
                    buffer = buffer.replace(buffer.substring(buffer.length() - 1), "");
                    buffer = buffer.trim();
                }
                break;
            }
        }

        // Success needs at least one prompt to have been answered and the final text to end in a
        // known shell prompt.
        if (username1 || password1) {
            for (String aSuccessLoginPrompt : successLoginPrompt) {

                s = aSuccessLoginPrompt;

                if (buffer.endsWith(s)) {
                    prompt = s;

                    f.log("success login " + prompt);

                    return true;
                }
            }
        } else {
            return false;
        }

        return false;

    }

    /*
     * method for read from telnet connection until find valid prompt
     */
    public String readUntil(String pattern, String ignoreCommandLine, int maxWaitingTime) {
        //@pattern last line to be received
        //@ignoreCommandLine will be stripped out of received response
        //@maxWaitingTime timeout waiting for reading

        String[] invalidResponses = {"err", "usage", "Usage", "error", "unrecognized", "valid commands are", "can't", "invalid", "valid subcommands", "expecting", "unknown", "not found"};

        StringBuilder sb = new StringBuilder();

        String result = "";

        // Lower-cased and trimmed so the end check ignores case and surrounding spaces; an empty
        // pattern turns the early exit off.
        String lowerptrn = pattern.toLowerCase().trim();

        char ch = 0;

        long startTime = System.currentTimeMillis();

        try {

            if (in.available() != 0)
                ch = (char) in.read();
            // With nothing available, ch stays 0 and a NUL char is appended; trim removes it later
            // because it sorts below the space character.
            sb.append(ch);

            // Polls available() without sleeping and reads at most one char per pass until the
            // pattern ends the text or maxWaitingTime ms pass, so a slow reply comes back partial
            // rather than null.
            while (System.currentTimeMillis() - startTime <= maxWaitingTime) {
                result = sb.toString().trim().toLowerCase();

                if (lowerptrn.length() > 0 && result.endsWith(lowerptrn)) {
                    f.log("breaking because of: " + lowerptrn + "'");
                    break;
                }

                if (in.available() != 0) {
                    ch = (char) in.read();
                    sb.append(ch);
                }
            }

            //remove the command from the result
            if (ignoreCommandLine.length() > 0 && result.contains(ignoreCommandLine))
                result = result.replace(ignoreCommandLine, "");


            //check for invalid command because it is not supported by the device
            for(String invalidResponse : invalidResponses) {
                // Matching is by substring, so "err" also catches "error" or any word containing
                // it, and one hit turns the whole reply into null.
                if (result.toLowerCase().contains(invalidResponse)) {
                    f.log("error result: " + result);
                    f.log("error command: "+invalidResponse);
                    return null;
                }
            }

            return result.toLowerCase();

        } catch (Exception e) {
            // Returns null on the first pass; any exception, such as in still being null before
            // connectToServer, ends here.
            while (true) {
                e.printStackTrace();
                try {
                    return null;
                } catch (Exception es) {
                    e = es;
                }
            }
        }
    }

    /*
     * method for write to the telnet terminal
     */
    public void write(String command) {
        write(command, true);
    }

    /*
     * writes to the telnet terminal, logging the value only if asked to
     */
    private void write(String command, boolean logCommand) {
        // Only the password call passes false; every other write goes through write(String) and is
        // logged.
        if (logCommand)
            f.log(command);

        try {
            out.println(command);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /*
     * method for sending command over the telnet
     */
    public String sendCommand(String value,int maxWaitingTime) {

        String r;
        try {

            write(value);
            // The command is passed so readUntil can strip its echo, and the saved prompt marks
            // the end of output; after Login matched "#", a reply ending in "#" returns at once.
            r = readUntil(prompt, value, maxWaitingTime);
            return r;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     * method for disconnect from telnet
     */
    public void disconnect() {
        // A failure here is only logged, so the caller gets no sign that the close did not work.
        try {
            telnet.disconnect();
            f.log("disconnected");

        } catch (Exception e) {
            f.log("Disconnect(): Error: " + e.getMessage());
        }

    }
}
