/*
 * A base class that gives each test a fresh in-memory MongoDB server, a client, and a
 * MongoTemplate plus MongoTaskOperations on the "schdcenter" database, so no data outlives a test.
 * Subclasses use template for raw collection checks and operations for the code under test.
 */
package io.milemex.schdcenter.impl;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Starts the in-memory MongoDB server on a loopback ephemeral port for each test.
 */
abstract class InMemoryMongoTest {

    private MongoServer server;
    private MongoClient client;
    /**
     * Package-private so that subclasses in this package can reach them directly.
     */
    MongoTemplate template;
    MongoTaskOperations operations;

    @BeforeEach
    void startServer() {
        server = new MongoServer(new MemoryBackend());
        InetSocketAddress address = server.bind();
        client = MongoClients.create("mongodb://" + address.getHostString() + ":" + address.getPort());
        template = new MongoTemplate(client, "schdcenter");
        operations = new MongoTaskOperations(template);
    }

    @AfterEach
    void stopServer() {
        // Closed in reverse order of creation: the client first, then the server it connects to.
        client.close();
        server.shutdownNow();
    }
}
