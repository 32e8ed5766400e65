#!/usr/bin/env bash
# Builds the stand-in server and the plug-in, then starts the server in server/ with FFA in its plugins/ folder.
# It reads console lines from standard input: type them, or pipe a file in.
set -e
cd "$(dirname "$0")"
mvn -q -B -f stubs/pom.xml install
mvn -q -B package -DskipTests
mkdir -p server/plugins
cp target/FFA.jar server/plugins/
cd server
exec java -jar ../stubs/target/bukkit-standin.jar
