/*
 * Runs the scheduler end to end with no outside database. An in-memory MongoDB server backs
 * MongoTaskOperations, and two handlers form a two-step chain that DefaultTaskService runs. The
 * service runs a task and its follow-ups in the calling thread before submit returns. So for each
 * word, the hello and goodbye lines print before that word's receipt line. Afterward the records
 * are read back through the start-time query that spans the run.
 */
package io.milemex.schdcenter.example;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import io.atworkcommons.TimeInterval;
import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.api.TaskService;
import io.milemex.schdcenter.impl.DefaultTaskService;
import io.milemex.schdcenter.impl.MongoTaskOperations;
import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.schdcenter.spi.TaskHandler;
import io.milemex.schdcenter.spi.TaskStream;
import io.milemex.schdcenter.spi.TypedTaskHandler;

import java.net.InetSocketAddress;
import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * A caller's part: submits one greeting per command-line word on the in-memory MongoDB server,
 * each chained to a farewell, then prints each receipt and each stored record.
 */
public final class Example {

    public record Greeting(String word) implements Task {
    }

    public record Farewell(String word) implements Task {
    }

    public static void main(String[] args) {
        MongoServer server = new MongoServer(new MemoryBackend());
        InetSocketAddress address = server.bind();
        // The connection string uses whatever host and port bind returned. Try-with-resources
        // closes the client before the finally block stops the server.
        try (MongoClient client = MongoClients.create("mongodb://" + address.getHostString() + ":" + address.getPort())) {
            MongoTaskOperations operations = new MongoTaskOperations(new MongoTemplate(client, "example"));
            // Supports Greeting tasks and returns a one-task stream, so the service next submits a
            // Farewell for the same word.
            TaskHandler greet = new TypedTaskHandler<Greeting>() {
                @Override
                protected TaskStream doHandle(Greeting task) {
                    System.out.println("Hello, " + task.word() + "!");
                    return TaskStream.of(new Farewell(task.word()));
                }
            };
            // Ends the chain: an EndingHandler's handle returns the empty stream, so nothing
            // follows a Farewell.
            TaskHandler farewell = new EndingHandler<Farewell>() {
                @Override
                protected void endingHandle(Farewell task) {
                    System.out.println("Goodbye, " + task.word() + "!");
                }
            };
            // The service uses the first handler in this list that supports a task. No listeners
            // are added beyond its built-in status and trace ones.
            TaskService service = new DefaultTaskService(operations, List.of(greet, farewell), List.of());
            long begin = System.currentTimeMillis();
            for (String word : args) {
                System.out.println("receipt: " + service.submit(new Greeting(word)));
            }
            // The list query excludes its end, so the +1 keeps records started in the last
            // millisecond. For example, with a begin of 1000 and a last start of 1005, the end
            // must be 1006.
            operations.list(TimeInterval.of(begin, System.currentTimeMillis() + 1))
                    .forEach(record -> System.out.println("record: " + record));
        } finally {
            server.shutdownNow();
        }
    }
}
