#!/usr/bin/env bash
# Starts the server stand-in (stubs/api) on this machine, then the start class
# (src/test/java/com/lansato/lxhmjk/Launcher.java), which runs the app under Robolectric from the
# launcher Intent to MainActivity, prints each screen's text and saves its picture in target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=8081
python3 stubs/api/server.py $PORT &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
for _ in $(seq 50); do
  (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break
  sleep 0.2
done
mvn -q test -Dtest=Launcher -Dhost.url=http://127.0.0.1:$PORT/
