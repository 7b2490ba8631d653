#!/usr/bin/env bash
# Starts the app: the API stand-in (stubs/api-server.js) on a loopback port, then TelnoVioApplication
# and MainActivity under Robolectric with TELNOVIO_API_URL pointing at it. Writes a screenshot and
# prints the visible text.
# Usage: tools/run-app.sh [deep-link URI] [screenshot.png]
#   e.g. tools/run-app.sh "telnovio://auth?token=$(curl -s 'http://127.0.0.1:8787/stand-in/token?email=budi@gp2.test' | sed 's/.*"token":"\([^"]*\)".*/\1/')"
set -euo pipefail
cd "$(dirname "$0")/.."
port=${TELNOVIO_STAND_IN_PORT:-8787}
uri=${1:-}
png=${2:-$PWD/target/screen.png}
if ! curl -s "http://127.0.0.1:$port/api/health" >/dev/null; then
  mkdir -p target
  node stubs/api-server.js "$port" > target/stand-in.log 2>&1 &
  stand_in=$!
  trap 'kill $stand_in' EXIT
  for _ in $(seq 50); do curl -s "http://127.0.0.1:$port/api/health" >/dev/null && break; sleep 0.2; done
fi
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dtest.api.port="$port" \
  -Dhost.uri="$uri" -Dhost.png="$png" -DtrimStackTrace=false -Dsurefire.useFile=false \
  | sed 's/\x1b\[[0-9;]*m//g' | sed -n '/^Screenshot:/,$p' | grep -v '^\['
