/*
 * Stand-in for the flow database: reads the flows from the *.yml files of the folder set by calneno.flows.path.
 */
package io.calneno.stubs;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.models.flows.FlowWithSource;
import io.calneno.core.repositories.FlowRepositoryInterface;
import io.calneno.core.services.FlowParsingService;
import io.micronaut.context.annotation.Value;
import jakarta.inject.Singleton;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * The flows of a folder, one {@code *.yml} file each, read again at every call.
 */
@Singleton
public class FileFlowRepository implements FlowRepositoryInterface {

    private final Path folder;

    private final FlowParsingService flowParsingService;

    /**
     * @param folder             the folder of the flows.
     * @param flowParsingService parses each file.
     */
    public FileFlowRepository(@Value("${calneno.flows.path}") final Path folder,
                              final FlowParsingService flowParsingService) {
        this.folder = folder;
        this.flowParsingService = flowParsingService;
    }

    @Override
    public Optional<FlowWithSource> findById(final FlowId id) {
        return findAll().stream().filter(flow -> flow.flowId().equals(id)).findFirst();
    }

    @Override
    public List<FlowWithSource> findAll() {
        try (Stream<Path> files = Files.list(folder)) {
            return files.filter(file -> file.toString().endsWith(".yml")).sorted()
                .map(file -> flowParsingService.parse(read(file)))
                .toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String read(final Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
