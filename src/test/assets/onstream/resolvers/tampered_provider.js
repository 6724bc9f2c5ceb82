globalThis.resolve = function (params, config) {
  themeBridge.finisH(JSON.stringify({ query: params.query, base_url: config.base_url }));
};
