/*
 * Stand-in for the umcm servers that app.sample and umcm.player talk to: the connect-info,
 * chat-settings and VOD-info documents (HTTP) and the chat/stream server (TCP, the framed
 * protocol below), written from the client's senders and handlers.
 *
 * HTTP (httpAddress()):
 *   GET /connect     connect-info XML (LoginResponseListener): this server's TCP address, extra,
 *                    server and channel name, the servers list and a fresh token.
 *   GET /chat        chat-settings XML (ChatResponseListener): one element per command it speaks.
 *   GET /vod/ID      the media URL of VOD item ID as plain text; 404 for an unknown ID.
 *   GET /media/ID.mp3  that item: silent MPEG-1 Layer III frames built here.
 * TCP (tcpPort()): frames of a 69-byte little-endian header (slot, command id, 49-byte name,
 * payload length, two zeros) and a payload. It answers 1011 login, 2016 room, 2027 enter, 2005
 * chat (reply to the sender, the line to the room), 4001/4002/4003 polls, 20003 delete, 20004,
 * takes 2003 heartbeats and 7000 reports, and streams MP3 frames in 3011 packets to each
 * connection; a second login of a name is told to the first (1013).
 *
 * The client's JSON keys are hidden strings, blank ("") in this build, so every field of a JSON
 * answer goes under the key "" in the order the client's handler reads them; the client's
 * JSONObject keeps the last one. Bodies the client sends arrive with all keys distinct (all
 * fields, in the sender's order), with its blank keys (one field: the last one put), or empty.
 * Run alone: java stubs/server/stub/UmcmServer.java [http port] [tcp port]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UmcmServer {
    /** The client's JSON keys: hidden strings, blank in this build. */
    static final String KEY = "";
    static final int HEADER = 69, SUB_HEADER = 21, MAX_FRAME = 100 * 1024;
    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, stereo, no CRC, no padding: 417 bytes a frame. */
    static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x00};
    static final int FRAME_SIZE = 144 * 128000 / 44100, FRAMES_PER_PACKET = 2;
    /** Chat refusals (2005 status other than 100): not in a room, empty line. */
    static final int NOT_ENTERED = 1, EMPTY = 3;
    /** The commands this server speaks, listed in the chat settings. */
    static final int[] COMMANDS = {1011, 2016, 2027, 2003, 2005, 1013, 2018, 2019, 2029, 3011, 3012,
            3013, 4001, 4002, 4003, 4004, 7000, 20003, 20004, 40002};

    /** Members a room takes; one more is answered FULL_MEMBER (2027 result 4). */
    static final int CAPACITY = 100;

    /** The documents asked for, as "GET /connect": the start command prints them. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final ServerSocket tcp;
    private final ScheduledExecutorService audio;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> rooms = new LinkedHashMap<>();
    private final Map<Integer, Poll> polls = new LinkedHashMap<>();
    private final Map<String, Integer> vods = new LinkedHashMap<>();
    private int sequence;

    public UmcmServer(int httpPort, int tcpPort) throws IOException {
        vods.put("1", 10);
        tcp = new ServerSocket(tcpPort, 50, InetAddress.getLoopbackAddress());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/connect", ex -> answer(ex, 200, "text/xml", connectInfo()));
        http.createContext("/chat", ex -> answer(ex, 200, "text/xml", chatSettings()));
        http.createContext("/vod/", this::vodInfo);
        http.createContext("/media/", this::media);
        http.start();
        Thread accept = new Thread(this::accept, "umcm-accept");
        accept.setDaemon(true);
        accept.start();
        audio = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "umcm-audio");
            t.setDaemon(true);
            return t;
        });
        long period = FRAMES_PER_PACKET * 1152 * 1_000_000L / 44100;
        audio.scheduleAtFixedRate(this::streamAudio, period, period, TimeUnit.MICROSECONDS);
    }

    /** The base address of the documents, ending in "/". */
    public String httpAddress() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public void stop() {
        audio.shutdownNow();
        http.stop(0);
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) c.close();
    }

    /** 4001: a poll of a question and up to 10 answers; the counts start at 0. */
    private void poll(int room, String question, String... answers) {
        Poll p = new Poll(question, answers);
        synchronized (this) {
            polls.put(room, p);
        }
        toRoom(room, 4001, "", p.question());
    }

    // ---- HTTP ----

    private String connectInfo() {
        String address = "127.0.0.1:" + tcpPort();
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<connect>\n"
                + "  <address>" + address + "</address>\n"
                + "  <extra/>\n"
                + "  <serverName>127.0.0.1</serverName>\n"
                + "  <channelName>live</channelName>\n"
                + "  <servers>" + address + "</servers>\n"
                + "  <token>" + UUID.randomUUID() + "</token>\n"
                + "</connect>\n";
    }

    /** The command names are the client's hidden strings (ChatCommand.getName), blank here. */
    private String chatSettings() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<chat>\n");
        for (int id : COMMANDS) xml.append("  <command name=\"").append(KEY).append("\" id=\"").append(id).append("\"/>\n");
        return xml.append("</chat>\n").toString();
    }

    private void vodInfo(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/vod/".length());
        if (seconds(id) == null) answer(ex, 404, "text/plain", "no such VOD item");
        else answer(ex, 200, "text/plain", httpAddress() + "media/" + id + ".mp3");
    }

    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        Integer seconds = name.endsWith(".mp3") ? seconds(name.substring(0, name.length() - 4)) : null;
        if (seconds == null) {
            answer(ex, 404, "text/plain", "no such VOD item");
            return;
        }
        int frames = (int) (seconds * 44100L / 1152);
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.sendResponseHeaders(200, (long) frames * FRAME_SIZE);
        try (OutputStream out = ex.getResponseBody()) {
            byte[] frame = silentFrame();
            for (int i = 0; i < frames; i++) out.write(frame);
        }
    }

    private synchronized Integer seconds(String id) {
        return vods.get(id);
    }

    private void answer(HttpExchange ex, int status, String type, String body) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- TCP ----

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                Client c = new Client(tcp.accept());
                clients.add(c);
                Thread t = new Thread(c, "umcm-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Client c, int command, String name, byte[] body) {
        List<Object> f = fields(body);
        switch (command) {
            case 1011: { // login: 16 fields, path at 1, isLogin last
                String path = name.isEmpty() ? text(field(f, 1, 16), "") : name;
                if (!path.isEmpty()) { // an older login of the name hears 1013
                    for (Client other : clients) if (other != c && other.path.equalsIgnoreCase(path)) other.send(1013, "", json(1));
                }
                c.path = path;
                c.send(1011, path, json(1));
                break;
            }
            case 2016: { // room of the broadcaster named in the header; empty body
                int room = 0;
                synchronized (this) {
                    room = rooms.computeIfAbsent(name, k -> rooms.size() + 1);
                }
                c.url = name;
                c.room = room;
                c.send(2016, name, json(room));
                break;
            }
            case 2027: { // enter {room, 1, "", ""}: answer {room, result}
                int room = number(field(f, 0, 4), c.room);
                int result;
                synchronized (this) {
                    result = !rooms.containsValue(room) ? 2 : members(room) >= CAPACITY ? 4 : 1;
                }
                if (result == 1) {
                    c.room = room;
                    c.entered = true;
                }
                c.send(2027, c.path, json(room, result));
                break;
            }
            case 2005: chat(c, f);
                break;
            case 4001: { // a poll posted: {url, room, 0, question, answer1..10, 0}
                if (f.size() < 15 || !c.entered) break;
                String[] answers = new String[10];
                for (int i = 0; i < 10; i++) answers[i] = text(f.get(4 + i), "");
                poll(c.room, text(f.get(3), ""), answers);
                break;
            }
            case 4002: { // an answer: {url, room, question, answer, index, 0}
                Poll p;
                synchronized (this) {
                    p = polls.get(c.room);
                }
                if (p != null) p.count(number(field(f, 4, 6), 0));
                break;
            }
            case 4003: { // the result asked for
                Poll p;
                synchronized (this) {
                    p = polls.get(c.room);
                }
                if (p != null) c.send(4003, "", p.result());
                break;
            }
            case 20003: { // delete/reaction {device, room, user, index, 3, "", 0}: {user, device, result}
                int index = number(field(f, 3, 7), 0);
                String device = text(field(f, 0, 7), "");
                byte[] answer = json(name, device, index > 0 ? index : -999);
                if (c.entered) toRoom(c.room, 20003, name, answer);
                else c.send(20003, name, answer);
                break;
            }
            case 20004: // {url, room, 0, 0, 0, 0}: the client reads the url back
                c.send(20004, c.path, json(text(field(f, 0, 6), c.url)));
                break;
            case 7000: // report {url, path, room, flag}
                System.out.println("umcm stand-in: report from " + name + ": " + f);
                break;
            default: // 2003 heartbeat, 20005, 30001: nothing the client reads comes back
        }
    }

    /** 2005 {url, extra, room, type, detail, "", vendorDelay, 0, line}: status to the sender, the line to the room. */
    private void chat(Client c, List<Object> f) {
        String line = text(field(f, 8, 9), "");
        int type = number(field(f, 3, 9), 0);
        int refusal = !c.entered ? NOT_ENTERED : line.isEmpty() ? EMPTY : 0;
        if (refusal != 0) {
            String[] why = {"", "not in a room", "", "empty line"};
            c.send(2005, c.path, json(refusal, why[refusal], refusal));
            return;
        }
        c.send(2005, c.path, json(100));
        toRoom(c.room, 2005, c.path, json(0, line, type));
    }

    private int members(int room) {
        int n = 0;
        for (Client c : clients) if (c.entered && c.room == room) n++;
        return n;
    }

    private void toRoom(int room, int command, String name, byte[] payload) {
        for (Client c : clients) if (c.entered && c.room == room) c.send(command, name, payload);
    }

    /** 3011 to every connection: sub-header, an 'o' metadata block, then FE-wrapped MP3 frames. */
    private void streamAudio() {
        if (clients.isEmpty()) return;
        int seq;
        synchronized (this) {
            seq = sequence++;
        }
        byte[] frame = silentFrame();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.writeBytes(new byte[] {'o', (byte) 0xFE, (byte) 0xFE, (byte) 0xFE});
        data.writeBytes(le(ByteBuffer.allocate(20)).putInt(seq).putLong(System.currentTimeMillis()).array());
        for (int i = 0; i < FRAMES_PER_PACKET; i++) {
            data.writeBytes(new byte[] {(byte) 0xFE, (byte) 0xFE, (byte) 0xFE, (byte) 0xFE});
            data.writeBytes(le(ByteBuffer.allocate(4)).putInt(frame.length).array());
            data.writeBytes(frame);
        }
        byte[] packet = media(1, FRAMES_PER_PACKET, 0, data.size(), seq, data.toByteArray());
        for (Client c : clients) {
            if (!c.streaming) { // where the stream starts: 3012 its sequence, 3013 its format
                c.streaming = true;
                c.send(3012, "", media(0, 0, 0, 0, seq, Integer.toString(seq).getBytes(StandardCharsets.US_ASCII)));
                c.send(3013, "", media(3, 2, 44100, FRAME_SIZE, seq, new byte[0]));
            }
            c.send(3011, "", packet);
        }
    }

    /** The 21-byte media sub-header (prefix 'a', type, count, flags, length, sequence) and data. */
    private static byte[] media(int type, int count, int flags, int length, int seq, byte[] data) {
        ByteBuffer b = le(ByteBuffer.allocate(SUB_HEADER + data.length));
        b.put((byte) 'a').putInt(type).putInt(count).putInt(flags).putInt(length).putInt(seq).put(data);
        return b.array();
    }

    /** A frame header and zero side info and main data: a valid frame of silence. */
    static byte[] silentFrame() {
        byte[] frame = new byte[FRAME_SIZE];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, 4);
        return frame;
    }

    private static ByteBuffer le(ByteBuffer b) {
        return b.order(ByteOrder.LITTLE_ENDIAN);
    }

    // ---- JSON: flat objects, fields in order ----

    /** {"":v1,"":v2,...}: each value under the client's (blank) key, in the order it reads them. */
    static byte[] json(Object... values) {
        StringBuilder s = new StringBuilder("{");
        for (Object v : values) {
            if (s.length() > 1) s.append(',');
            s.append(quote(KEY)).append(':').append(v instanceof Number ? v.toString() : quote(String.valueOf(v)));
        }
        return s.append('}').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String v) {
        StringBuilder s = new StringBuilder("\"");
        for (char ch : v.toCharArray()) {
            if (ch == '"' || ch == '\\') s.append('\\').append(ch);
            else if (ch < 0x20) s.append(String.format("\\u%04x", (int) ch));
            else s.append(ch);
        }
        return s.append('"').toString();
    }

    /** The values of a flat JSON object in order (keys dropped); empty for an empty or unreadable body. */
    static List<Object> fields(byte[] body) {
        List<Object> values = new ArrayList<>();
        String s = new String(body, StandardCharsets.UTF_8).trim();
        int[] at = {1};
        if (!s.startsWith("{")) return values;
        try {
            while (skip(s, at) != '}') {
                readString(s, at); // the key
                skip(s, at);
                at[0]++; // ':'
                char ch = skip(s, at);
                if (ch == '"') {
                    values.add(readString(s, at));
                } else {
                    int end = at[0];
                    while (",}".indexOf(s.charAt(end)) < 0) end++;
                    String word = s.substring(at[0], end).trim();
                    at[0] = end;
                    values.add(word.matches("-?\\d+") ? (Object) Long.valueOf(word) : word);
                }
                if (skip(s, at) == ',') at[0]++;
            }
        } catch (RuntimeException e) {
            values.clear();
        }
        return values;
    }

    private static char skip(String s, int[] at) {
        while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
        return s.charAt(at[0]);
    }

    private static String readString(String s, int[] at) {
        StringBuilder out = new StringBuilder();
        int i = at[0] + 1;
        for (char ch; (ch = s.charAt(i)) != '"'; i++) {
            if (ch != '\\') {
                out.append(ch);
                continue;
            }
            ch = s.charAt(++i);
            if (ch == 'u') {
                out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch);
            }
        }
        at[0] = i + 1;
        return out.toString();
    }

    /**
     * Field i of a body the client put n fields in: with distinct keys all n arrive in order;
     * with its blank keys one arrives, holding the last field's value; else none.
     */
    static Object field(List<Object> f, int i, int n) {
        if (f.size() == n) return f.get(i);
        return f.size() == 1 && i == n - 1 ? f.get(0) : null;
    }

    private static String text(Object v, String otherwise) {
        return v == null ? otherwise : v.toString();
    }

    private static int number(Object v, int otherwise) {
        try {
            return v == null ? otherwise : Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A poll of a room: its question, 10 answers and their counts. */
    private static final class Poll {
        final String question;
        final String[] answers = new String[10];
        final int[] counts = new int[10];

        Poll(String question, String[] given) {
            this.question = question;
            Arrays.fill(answers, "");
            System.arraycopy(given, 0, answers, 0, Math.min(10, given.length));
        }

        synchronized void count(int index) {
            if (index >= 1 && index <= 10 && !answers[index - 1].isEmpty()) counts[index - 1]++;
        }

        /** 4001: question, answer1..answer10. */
        byte[] question() {
            Object[] v = new Object[11];
            v[0] = question;
            System.arraycopy(answers, 0, v, 1, 10);
            return json(v);
        }

        /** 4003: question, then answerN and countN for N = 1..10, then the total. */
        synchronized byte[] result() {
            Object[] v = new Object[22];
            v[0] = question;
            int total = 0;
            for (int i = 0; i < 10; i++) {
                v[1 + 2 * i] = answers[i];
                v[2 + 2 * i] = counts[i];
                total += counts[i];
            }
            v[21] = total;
            return json(v);
        }
    }

    /** One connection: reads frames and hands them to handle(); sends are whole frames. */
    private final class Client implements Runnable {
        final Socket socket;
        volatile String path = "", url = "";
        volatile int room;
        volatile boolean entered, streaming;

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                byte[] head = new byte[HEADER];
                while (true) {
                    in.readFully(head);
                    ByteBuffer h = le(ByteBuffer.wrap(head));
                    int length = h.getInt(57);
                    if (length < 0 || length > MAX_FRAME - HEADER) break;
                    byte[] body = new byte[length];
                    in.readFully(body);
                    String name = new String(head, 8, 49, StandardCharsets.UTF_8).replace("\0", "").trim();
                    handle(this, h.getInt(4), name, body);
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        /** A frame: slot 0, the command id, the name, the payload length, two zeros, the payload. */
        synchronized void send(int command, String name, byte[] payload) {
            ByteBuffer b = le(ByteBuffer.allocate(HEADER + payload.length));
            byte[] n = name.getBytes(StandardCharsets.UTF_8);
            b.putInt(0).putInt(command).put(Arrays.copyOf(n, 49)).putInt(payload.length).putInt(0).putInt(0).put(payload);
            try {
                socket.getOutputStream().write(b.array());
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void main(String[] args) throws IOException {
        UmcmServer server = new UmcmServer(args.length > 0 ? Integer.parseInt(args[0]) : 8082,
                args.length > 1 ? Integer.parseInt(args[1]) : 8083);
        System.out.println("umcm stand-in: documents at " + server.httpAddress() + " (connect, chat, vod/ID),"
                + " chat/stream server at 127.0.0.1:" + server.tcpPort());
    }
}
